package com.tencent.wcdb;

/**
 * Stand-in for the WCDB database library's cursor: android.database's cursor under WCDB's name.
 */
public interface Cursor extends android.database.Cursor {
}
