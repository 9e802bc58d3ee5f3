/*
 * Stand-in for Firebase's FirebaseDatabase, which is not served here. The whole database is one
 * JSON object, as a Realtime Database export holds it, read from the file that the system
 * property firebase.database names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
