// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database): one
// location of the database, read with a GET of <emoji.server>/<path>.json on OkHttp's thread; the
// listener is called on the main looper, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONTokener;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        String url = System.getProperty("emoji.server", "http://127.0.0.1:8765") + "/" + path + ".json";
        Handler main = new Handler(Looper.getMainLooper());
        database.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends in onCancelled here; the library keeps waiting for a
                // connection and calls onCancelled only when the read is refused.
                main.post(() -> listener.onCancelled(DatabaseError.fromException(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " for " + url);
                    }
                    DataSnapshot snapshot = new DataSnapshot(new JSONTokener(r.body().string()).nextValue());
                    main.post(() -> listener.onDataChange(snapshot));
                } catch (IOException | JSONException e) {
                    main.post(() -> listener.onCancelled(DatabaseError.fromException(e)));
                }
            }
        });
    }
}
