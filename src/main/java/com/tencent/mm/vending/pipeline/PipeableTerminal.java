package com.tencent.mm.vending.pipeline;

import com.tencent.mm.vending.scheduler.Scheduler;

/**
 * The end of a pipeline: exactly one of its callbacks runs, with the last step's value or with
 * the reason the pipeline was interrupted. Callbacks without a scheduler run on the thread that
 * settled the pipeline.
 */
public interface PipeableTerminal<T> {
    PipeableTerminal<T> onTerminate(Terminate<T> terminate);

    PipeableTerminal<T> onTerminate(Scheduler scheduler, Terminate<T> terminate);

    PipeableTerminal<T> onInterrupt(Interrupt interrupt);

    PipeableTerminal<T> onInterrupt(Scheduler scheduler, Interrupt interrupt);

    interface Terminate<T> {
        void onTerminate(T result);
    }

    interface Interrupt<T> {
        void onInterrupt(T reason);
    }
}
