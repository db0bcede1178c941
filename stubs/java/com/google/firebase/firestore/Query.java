// Stand-in for Firestore's Query: a collection's documents that pass its filters, by document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

public class Query {
    private final String path;
    private final Predicate<JsonObject> filter;

    Query(String path, Predicate<JsonObject> filter) {
        this.path = path;
        this.filter = filter;
    }

    public Query whereEqualTo(String field, Object value) {
        JsonElement wanted = FirebaseFirestore.GSON.toJsonTree(value);
        // Here field is matched only as a top-level key, unlike Firestore, where a dotted field
        // such as a.b reaches into nested maps.
        return new Query(path, filter.and(document -> wanted.equals(document.get(field))));
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.read(path, collection -> {
            List<DocumentSnapshot> documents = new ArrayList<>();
            if (collection != null) for (String id : new TreeSet<>(collection.keySet())) {
                JsonElement document = collection.get(id);
                if (document instanceof JsonObject && filter.test((JsonObject) document)) {
                    documents.add(new DocumentSnapshot((JsonObject) document));
                }
            }
            return new QuerySnapshot(documents);
        });
    }
}
