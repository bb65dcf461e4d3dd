package com.tencent.wcdb.support;

/**
 * Stand-in for the WCDB database library's cancellation signal, the type a cursor driver is
 * given with its query.
 */
public final class CancellationSignal {
}
