/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which
 * no registry here serves: one in-memory database for the life of the process, with only the
 * members that the app calls. Values live in a tree of sorted maps; listeners are called back on
 * the main thread, as the real client's are.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The root value: null while the database is empty, otherwise a map of children. */
    private Object data;
    /** Each listener that stays attached, with the query that it listens to. */
    private final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Object read(List<String> path) {
        Object node = data;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    synchronized void write(List<String> path, Object value) {
        data = put(data, path, 0, copy(value));
        for (Map.Entry<ValueEventListener, Query> entry : listeners.entrySet()) {
            List<String> watched = entry.getValue().path;
            if (isPrefix(watched, path) || isPrefix(path, watched)) {
                deliver(entry.getValue(), entry.getKey());
            }
        }
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        listeners.put(listener, query);
    }

    synchronized void unlisten(Query query, ValueEventListener listener) {
        if (listeners.containsKey(listener) && listeners.get(listener).path.equals(query.path)) {
            listeners.remove(listener);
        }
    }

    /** Posts the query's current value to the listener on the main thread. */
    void deliver(final Query query, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(query.snapshot());
            }
        });
    }

    /** Sets value at path below node and returns the new node; empty maps are removed. */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return map;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }
}
