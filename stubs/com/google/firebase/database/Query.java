/*
 * Stand-in for Firebase's Query: a slash path into the JSON file that the system property
 * firebase.database names. A listener gets the snapshot of that path on the main thread, unless it
 * is removed first.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class Query {
    final String path;
    /** Lasting listeners that wait for their snapshot and have not been removed. */
    static final Set<ValueEventListener> listening = new HashSet<>();

    Query(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> read(listener));
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    void read(ValueEventListener listener) {
        Object value;
        try {
            value = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.database"))), "UTF-8"));
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError(e.toString()));
            return;
        }
        String key = null;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                key = part;
                value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(key, value));
    }
}
