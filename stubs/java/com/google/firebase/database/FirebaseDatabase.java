// Stand-in for Firebase Realtime Database's FirebaseDatabase: one instance, references to paths.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Nothing to keep: every read comes from the file. */
    public void setPersistenceEnabled(boolean enabled) {}

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
