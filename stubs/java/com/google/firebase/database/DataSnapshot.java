// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database): the
// value read at a location, parsed from the local server's JSON.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // The elements of a JSON array, in order; none for any other value.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(array.opt(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Only casts here; the library also converts values, such as maps into bean classes.
        return valueType.cast(value);
    }
}
