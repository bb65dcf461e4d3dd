/*
 * Turns a message into a bundle and back by reflection over its public fields, so that another app
 * can pass it in an intent's extras. pack writes the class name and each non-static public field
 * of a supported type. It nests messages, and lists of messages, as bundles. parse loads the named
 * class, builds it with its public no-argument constructor and sets back each field the bundle
 * holds. Each new message gets a random transaction id, which is packed and parsed like any other
 * field.
 */
package com.tencent.wework.api.model;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A message between this app and another app through the open API: a request (sign in, share)
 * or its answer. It travels as a bundle of its public fields, with its class under "_ww_class";
 * its transaction pairs a request with its answer.
 */
public abstract class BaseMessage {
    private static final String KEY_CLASS = "_ww_class";

    public String transaction = UUID.randomUUID().toString();

    public static Bundle pack(BaseMessage message) {
        Bundle bundle = new Bundle();
        if (message == null) {
            return bundle;
        }
        bundle.putString(KEY_CLASS, message.getClass().getName());
        // getFields lists public fields of the class and its supertypes, so inherited fields such
        // as transaction are packed too; null values and values of types not matched below are
        // left out.
        for (Field field : message.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(message);
                String key = field.getName();
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof byte[]) {
                    bundle.putByteArray(key, (byte[]) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof BaseMessage) {
                    bundle.putBundle(key, pack((BaseMessage) value));
                } else if (value instanceof List) {
                    ArrayList<Bundle> items = new ArrayList<>();
                    for (Object item : (List<?>) value) {
                        items.add(pack((BaseMessage) item));
                    }
                    bundle.putParcelableArrayList(key, items);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bundle;
    }

    /** The message a bundle holds; null when it holds none of these messages. */
    public static BaseMessage parse(Bundle bundle) {
        if (bundle == null || bundle.getString(KEY_CLASS) == null) {
            return null;
        }
        try {
            // A name that is not a message class, or one without a public no-argument constructor,
            // yields null instead of an exception.
            Class<?> cls = Class.forName(bundle.getString(KEY_CLASS));
            if (!BaseMessage.class.isAssignableFrom(cls)) {
                return null;
            }
            BaseMessage message = (BaseMessage) cls.getConstructor().newInstance();
            for (Field field : cls.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !bundle.containsKey(field.getName())) {
                    continue;
                }
                // A nested bundle becomes a message again and a list of bundles becomes a list of
                // messages, mirroring pack; other values are set as they are.
                Object value = bundle.get(field.getName());
                if (value instanceof Bundle) {
                    value = parse((Bundle) value);
                } else if (value instanceof ArrayList) {
                    List<BaseMessage> items = new ArrayList<>();
                    for (Object item : (ArrayList<?>) value) {
                        items.add(parse((Bundle) item));
                    }
                    value = items;
                }
                // A value whose type does not fit the field makes set throw, and the catch then
                // turns the whole result into null.
                field.set(message, value);
            }
            return message;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
