// Stand-in for Firebase Realtime Database's DatabaseException: a node that can't be mapped into a class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
