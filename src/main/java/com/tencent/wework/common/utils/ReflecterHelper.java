package com.tencent.wework.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.LogUtil;

/**
 * Reads fields that a class does not publish, by name, from the object's class or one of its
 * superclasses. A field that cannot be read gives null (or the default). It also calls methods
 * and constructors that are not public; those calls pass their failure on to the caller.
 */
public class ReflecterHelper {

    private static final String TAG = "ReflecterHelper";

    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object getProperty(Object owner, String fieldName) {
        try {
            return findField(owner.getClass(), fieldName).get(owner);
        } catch (Exception e) {
            LogUtil.warn(TAG, "getProperty", fieldName, e);
            return null;
        }
    }

    public static Object getStaticProperty(String className, String fieldName) {
        try {
            return findField(Class.forName(className), fieldName).get(null);
        } catch (Exception e) {
            LogUtil.warn(TAG, "getStaticProperty", className, fieldName, e);
            return null;
        }
    }

    public static int getIntValue(Object owner, String fieldName, int defaultValue) {
        Object value = getProperty(owner, fieldName);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** The class that getField looks in, set by setClass. */
    private static Class<?> sClass;

    public static void setClass(String className) throws ClassNotFoundException {
        sClass = Class.forName(className);
    }

    public static Field getField(String fieldName) throws NoSuchFieldException {
        return findField(sClass, fieldName);
    }

    public static Object invokeMethod(Object owner, String methodName) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method.invoke(owner);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    public static Object newInstance(String className, Object[] args, Class<?>[] argTypes) throws Exception {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(argTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }
}
