// Stand-in for Firestore's DocumentSnapshot: a document's JSON object (null if missing), read with Gson.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, valueType);
    }
}
