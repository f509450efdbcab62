/*
 * Stand-in for the Firebase Realtime Database ValueEventListener, called back by the in-memory
 * FirebaseDatabase of this folder.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
