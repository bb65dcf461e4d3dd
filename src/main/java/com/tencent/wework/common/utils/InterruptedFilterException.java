package com.tencent.wework.common.utils;

/**
 * Thrown by an input filter that refuses the typed text as a whole.
 */
public class InterruptedFilterException extends Exception {
}
