/*
 * Stand-in for the Firebase Realtime Database DataSnapshot: a copy of the value read at a path of
 * the in-memory FirebaseDatabase of this folder.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    /** A String for a leaf, a Map for a node, null where nothing is stored. */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }

    public Object getValue() {
        return value;
    }

    /** Builds the class through its no-arg constructor and sets the fields named by the children. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            if (value instanceof Map) {
                for (Field field : valueType.getDeclaredFields()) {
                    Object fieldValue = ((Map<?, ?>) value).get(field.getName());
                    if (fieldValue != null && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(object, fieldValue);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot convert to " + valueType.getName(), e);
        }
    }

    /** The children in the order of the query that read them: by key, or by the ordered child. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
