/*
 * Stand-in for the Firebase Realtime Database Query: a path in the in-memory FirebaseDatabase of
 * this folder, optionally ordered by one child's value and bounded by startAt and endAt.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    /** Calls back with the current value, then again after every write at, above or below the path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        database.deliver(this, listener);
        return listener;
    }

    /** Detaches a listener that was added to this path; it is called back no more. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (orderBy == null || !(value instanceof Map)) {
            return new DataSnapshot(value);
        }
        // Children without the ordered child come first, as in the real database; a bound keeps
        // only the children whose value lies within it.
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, Object> child = (Map.Entry<String, Object>) entry;
            String ordered = orderedValue(child);
            if ((start == null || (ordered != null && ordered.compareTo(start) >= 0))
                    && (end == null || (ordered != null && ordered.compareTo(end) <= 0))) {
                entries.add(child);
            }
        }
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                String x = orderedValue(a);
                String y = orderedValue(b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            ordered.put(entry.getKey(), entry.getValue());
        }
        return new DataSnapshot(ordered);
    }

    private String orderedValue(Map.Entry<String, Object> child) {
        Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
        return value instanceof String ? (String) value : null;
    }
}
