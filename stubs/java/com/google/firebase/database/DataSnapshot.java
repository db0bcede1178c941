// Stand-in for Firebase Realtime Database's DataSnapshot: a JSON node, mapped into classes with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new EnumFactory()).create();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value == null || value.isJsonNull() ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    /** Arrays count as objects keyed "0", "1", ...; a missing key gives a non-existent snapshot. */
    DataSnapshot child(String key) {
        // Keys are used whole here; the real child takes a slash-separated path and rejects
        // invalid characters, so a path like "a/b" finds no nested node here.
        if (value instanceof JsonObject) return new DataSnapshot(((JsonObject) value).get(key));
        Integer index = asInt(key);
        if (!(value instanceof JsonArray) || index == null || index < 0) return new DataSnapshot(null);
        JsonArray array = (JsonArray) value;
        return new DataSnapshot(index < array.size() ? array.get(index) : null);
    }

    /** In Firebase key order: integer keys numerically, then the others as strings. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JsonObject) keys.addAll(((JsonObject) value).keySet());
        if (value instanceof JsonArray) {
            for (int i = 0; i < ((JsonArray) value).size(); i++) keys.add(String.valueOf(i));
        }
        keys.sort(DataSnapshot::compareKeys);
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            DataSnapshot child = child(key);
            if (child.exists()) children.add(child);
        }
        return children;
    }

    /** Fields absent from the node keep the defaults of the class's no-argument constructor. */
    public <T> T getValue(Class<T> valueType) {
        // Unlike Firebase's own mapper, Gson sets fields by name, ignoring @PropertyName and
        // setters, needs no no-argument constructor, and on a type mismatch throws
        // JsonSyntaxException, not DatabaseException; it also turns a number into a String field,
        // which Firebase rejects.
        return value == null ? null : GSON.fromJson(value, valueType);
    }

    private static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            Integer i = Integer.valueOf(key);
            return i.toString().equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An enum field takes the constant of that name; a string naming none fails the mapping. */
    private static class EnumFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!raw.isEnum()) return null;
            Class<? extends Enum> enumType = (Class<? extends Enum>) raw;
            return (TypeAdapter<T>) new TypeAdapter<Enum>() {
                @Override
                public void write(JsonWriter out, Enum value) throws IOException {
                    if (value == null) out.nullValue(); else out.value(value.name());
                }

                @Override
                public Enum read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    try {
                        return Enum.valueOf(enumType, in.nextString());
                    } catch (IllegalArgumentException e) {
                        throw new DatabaseException(e.getMessage());
                    }
                }
            };
        }
    }
}
