/*
 * Stand-in for the Firebase Realtime Database DatabaseError. The in-memory FirebaseDatabase of
 * this folder never fails a read, so none is ever made; it is here for the listeners' signature.
 */
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
