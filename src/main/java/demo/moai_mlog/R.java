package demo.moai_mlog;

public final class R {}
