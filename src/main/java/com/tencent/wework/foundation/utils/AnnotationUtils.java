/*
 * Marker annotations kept only in source. They are dropped from compiled classes and cannot be
 * read at runtime.
 */
package com.tencent.wework.foundation.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationUtils {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuditSendType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AuditDownType {
    }
}
