// Stand-in for Firebase Realtime Database, written for this project: a location in the in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Every write applies at once and returns an already successful Task. */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, String.join("/", Nodes.segments(path)));
    }

    @NonNull
    public DatabaseReference child(@NonNull String path) {
        // Keys go unchecked; the real client throws on path characters such as . # $ [ ].
        return new DatabaseReference(db, this.path + "/" + path);
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    @NonNull
    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public String getKey() {
        return key();
    }

    @NonNull
    public Task<Void> setValue(Object value) {
        return db.write(Collections.singletonMap(path, value));
    }

    /** Each key may be a relative path; the values replace what is at those paths, all in one write. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        Map<String, Object> byPath = new LinkedHashMap<>();
        // Overlapping paths are applied in map order; the real client rejects such an update.
        for (Map.Entry<String, Object> e : update.entrySet()) byPath.put(path + "/" + e.getKey(), e.getValue());
        return db.write(byPath);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** The connection never drops here, so queued disconnect writes never run. */
    @NonNull
    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
