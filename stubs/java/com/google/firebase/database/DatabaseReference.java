// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the file -Dfirebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> pending = ConcurrentHashMap.newKeySet();

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Answers once, later on the main looper, from the file the property names now. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Unlike the real reference, which calls the listener again on every later change until
        // removed, this reads the file once, so later edits go unheard.
        String file = System.getProperty("firebase.database.file");
        pending.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pending.remove(listener)) return;
            DataSnapshot snapshot;
            try (Reader in = Files.newBufferedReader(Paths.get(file))) {
                snapshot = new DataSnapshot(JsonParser.parseReader(in));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Unable to read database file " + file + ": " + e));
                return;
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) snapshot = snapshot.child(key);
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }
}
