// Stand-in for the Firebase Realtime Database: a path in the local tree. A single-value listener gets the
// node's current value once, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Arrays;

public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] longer = Arrays.copyOf(path, path.length + 1);
        longer[path.length] = name;
        return new DatabaseReference(longer);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JsonElement node = FirebaseDatabase.read();
                for (String name : path) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            } catch (IOException e) {
                listener.onCancelled(new DatabaseError(e.getMessage()));
            }
        });
    }
}
