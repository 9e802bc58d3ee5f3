/*
 * Stand-in for Firebase's DatabaseReference: a Query that can name a child path. Nothing here
 * writes to the database, so a lasting listener hears it once.
 */
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }
}
