package com.tencent.mm.modelappbrand;

/**
 * Stand-in for the mini-program runtime host: the optional share data a launch carries.
 */
public class LaunchParamsOptional {
    public String shareName;
    public String shareKey;
}
