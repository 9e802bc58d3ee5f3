/*
 * Stand-in for Firebase's DatabaseError: a Query hands it on when the database file can't be read.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
