package com.tencent.mm.compatible.loader;

import java.lang.reflect.Field;

/**
 * Reads a field of an object that its class doesn't expose, looking through its superclasses.
 * get gives the default value when the field isn't there.
 */
public class PFactory<T> {
    private final Object obj;
    private final String fieldName;
    private final T defaultValue;

    public PFactory(Object obj, String fieldName, T defaultValue) {
        this.obj = obj;
        this.fieldName = fieldName;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        for (Class<?> cls = obj == null ? null : obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
