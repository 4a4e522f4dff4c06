// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which
// is not served here. It reads the database from the local server named by the system property
// emoji.server (default http://127.0.0.1:8765): a path is fetched as <server>/<path>.json.
package com.google.firebase.database;

import okhttp3.OkHttpClient;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final OkHttpClient client = new OkHttpClient();

    public static synchronized FirebaseDatabase getInstance() {
        // Needs no initialized FirebaseApp here, unlike the library.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
