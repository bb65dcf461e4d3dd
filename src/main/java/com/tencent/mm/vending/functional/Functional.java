package com.tencent.mm.vending.functional;

/**
 * One step of a pipeline: takes the value of the step before and gives the next one.
 */
public interface Functional<R, P> {
    R call(P param);
}
