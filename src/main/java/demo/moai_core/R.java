package demo.moai_core;

public final class R {}
