/*
 * Stand-in for Firebase's DataSnapshot: the value at one path of the JSON database, with no value
 * and no children where the path is absent.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The children in the order of their keys, as Firebase hands them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            TreeSet<String> names = new TreeSet<>();
            ((JSONObject) value).keys().forEachRemaining(names::add);
            for (String name : names) {
                children.add(new DataSnapshot(name, ((JSONObject) value).opt(name)));
            }
        }
        return children;
    }

    /**
     * Makes the object with its no-argument constructor and fills it through its setters: each key
     * goes to the setter of the same name, without regard to case, and keys with no setter are
     * skipped.
     */
    public <T> T getValue(Class<T> valueClass) {
        if (!(value instanceof JSONObject)) {
            return valueClass.cast(value);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method method : valueClass.getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1) {
                setters.put(method.getName().substring(3).toLowerCase(Locale.ROOT), method);
            }
        }
        try {
            T object = valueClass.getConstructor().newInstance();
            JSONObject fields = (JSONObject) value;
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                Method setter = setters.get(name.toLowerCase(Locale.ROOT));
                if (setter != null) {
                    setter.invoke(object, convert(fields.opt(name), setter.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** JSON numbers come as Integer, Long or Double: they take the setter's type. */
    private static Object convert(Object field, Class<?> type) {
        if (field instanceof Number) {
            Number number = (Number) field;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
        }
        return field;
    }
}
