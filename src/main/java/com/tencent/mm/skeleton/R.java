package com.tencent.mm.skeleton;

public final class R
{
  public static final class string
  {
    public static final int app_name = 2131755626;
  }
}
