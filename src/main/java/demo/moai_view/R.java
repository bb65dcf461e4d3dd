package demo.moai_view;

public final class R {}
