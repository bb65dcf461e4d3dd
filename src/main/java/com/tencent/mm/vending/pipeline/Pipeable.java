package com.tencent.mm.vending.pipeline;

import com.tencent.mm.vending.functional.Functional;

/**
 * A pipeline that takes further steps: $logic runs the step on the background thread, next on
 * the thread that finished the step before.
 */
public interface Pipeable<T> extends PipeableTerminal<T> {
    <R> Pipeable<R> $logic(Functional<R, T> step);

    <R> Pipeable<R> next(Functional<R, T> step);
}
