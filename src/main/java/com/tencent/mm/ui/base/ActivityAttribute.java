package com.tencent.mm.ui.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flags of an activity class, read by ActivityUtil.getAttrs: 0x1 a screen without a page of its
 * own, which is not swiped back; 0x20 a screen whose fragments are swiped back one by one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityAttribute {
    int value();
}
