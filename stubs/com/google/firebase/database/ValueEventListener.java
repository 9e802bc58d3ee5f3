/*
 * Stand-in for Firebase's ValueEventListener: what a Query hands its snapshot or its error to.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
