/*
 * Stand-in for Firebase's DatabaseReference: a Query that can name a child path. Nothing here
 * writes to the database, so a lasting listener hears it once, if it is not removed before.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listening.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listening.remove(listener)) {
                read(listener);
            }
        });
        return listener;
    }
}
