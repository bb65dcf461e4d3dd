package com.tencent.qbar;

/**
 * Stand-in for the QBar code scanner (a native library that no registry serves): the scanner
 * that a capture handler decodes with; here the handler decodes with zxing instead.
 */
public class QbarNative {
}
