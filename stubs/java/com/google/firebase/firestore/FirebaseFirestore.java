// Stand-in for Firestore's FirebaseFirestore: collections of documents in the file -Dfirebase.firestore.file.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Function;

public final class FirebaseFirestore {
    static final Gson GSON = new Gson();
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * Neither collection nor document checks the number of path segments in this stub, unlike
     * Firestore, which throws IllegalArgumentException for an even count in collection or an odd
     * count in document.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    public DocumentReference document(String path) {
        return new DocumentReference(path);
    }

    /**
     * Later on the main looper, completes with answer applied to the object at path (null if
     * none), or fails if the file can't be read.
     */
    static <T> Task<T> read(String path, Function<JsonObject, T> answer) {
        String file = System.getProperty("firebase.firestore.file");
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node;
            try (Reader in = Files.newBufferedReader(Paths.get(file))) {
                node = JsonParser.parseReader(in);
            } catch (Exception e) {
                source.setException(new Exception("Unable to read Firestore file " + file + ": " + e));
                return;
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
            }
            source.setResult(answer.apply(node instanceof JsonObject ? (JsonObject) node : null));
        });
        return source.getTask();
    }
}
