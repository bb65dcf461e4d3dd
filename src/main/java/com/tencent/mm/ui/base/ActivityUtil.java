package com.tencent.mm.ui.base;

/**
 * Reads the ActivityAttribute flags of activity classes.
 */
public class ActivityUtil {

    public static final int ATTR_NO_SWIPE = 0x1;

    /**
     * The flags of the class or of its nearest annotated superclass, 0 when none is annotated.
     */
    public static int getAttrs(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            ActivityAttribute attribute = c.getAnnotation(ActivityAttribute.class);
            if (attribute != null) {
                return attribute.value();
            }
        }
        return 0;
    }

    public static boolean isThisActivityHasSwipe(Class<?> cls) {
        return (getAttrs(cls) & ATTR_NO_SWIPE) == 0;
    }
}
