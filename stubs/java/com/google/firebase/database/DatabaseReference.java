/*
 * Stand-in for the Firebase Realtime Database DatabaseReference: a path in the in-memory
 * FirebaseDatabase of this folder, which it reads and writes.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, null);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** Writes a leaf or replaces the node at this path; null removes it. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
