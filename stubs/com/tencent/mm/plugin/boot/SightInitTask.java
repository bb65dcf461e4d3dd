package com.tencent.mm.plugin.boot;

import com.tencent.mm.kernel.MMKernel;

/**
 * Stand-in for the mini-program runtime host: the boot step of its short-video engine, which is
 * not rebuilt. It notes the process it ran in.
 */
public class SightInitTask {
    private static String initializedIn;

    public void execute(MMKernel.Processes process) {
        initializedIn = process.current().getProcessName();
    }
}
