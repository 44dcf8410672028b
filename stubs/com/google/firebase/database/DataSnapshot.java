// Stand-in for Firebase Realtime Database, written for this project: an immutable view of one node.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        List<String> segments = Nodes.segments(path);
        return new DataSnapshot(segments.isEmpty() ? key : segments.get(segments.size() - 1), Nodes.read(node, path));
    }

    /** Children in key order, or in query order for a query's snapshot. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : Nodes.children(node).entrySet()) out.add(new DataSnapshot(e.getKey(), e.getValue()));
        return out;
    }

    public long getChildrenCount() {
        return Nodes.children(node).size();
    }

    /** Map, Long, Double, String or Boolean; null when absent. A Map is a fresh copy. */
    @Nullable
    public Object getValue() {
        // Integer-keyed children still come back as a Map; the real client can return them as a
        // List.
        return Nodes.toPlain(node);
    }

    /**
     * Converts to String, Boolean, a number type (int.class gives an Integer, null when absent) or a
     * model class whose public fields are filled by name. Throws IllegalArgumentException when the
     * stored value does not fit, as the real client does.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> type) {
        // Only public fields are filled; the real client also uses setters and @PropertyName.
        return (T) Nodes.convert(node, type);
    }
}
