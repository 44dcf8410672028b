// Stand-in for Firebase Realtime Database, written for this project: a location plus optional ordering and filters.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    private static final Object ANY = new Object();

    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final Object equalTo;
    private final int limitToLast;

    Query(FirebaseDatabase db, String path, String orderBy, Object equalTo, int limitToLast) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    Query(FirebaseDatabase db, String path) {
        this(db, path, null, ANY, 0);
    }

    @NonNull
    public Query orderByChild(@NonNull String childPath) {
        // A second ordering here replaces the first one, while Firebase throws when orderBy calls
        // are combined.
        return new Query(db, path, childPath, equalTo, limitToLast);
    }

    @NonNull
    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value, limitToLast);
    }

    @NonNull
    public Query equalTo(double value) {
        return new Query(db, path, orderBy, value, limitToLast);
    }

    @NonNull
    public Query limitToLast(int limit) {
        // Here a limit of zero or less means no limit, and a later call replaces an earlier one;
        // Firebase throws in both cases.
        return new Query(db, path, orderBy, equalTo, limit);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        db.listen(this, listener, true);
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        db.unlisten(this, listener);
    }

    /** Last path segment, null at the root. */
    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    boolean isPlain() {
        return orderBy == null && equalTo == ANY && limitToLast == 0;
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && Objects.equals(orderBy, other.orderBy)
                && Objects.equals(equalTo, other.equalTo) && limitToLast == other.limitToLast;
    }

    /** What this query sees in the given tree: the node itself, or its matching children in query order. */
    Object view(Object root) {
        // Here .info/connected always reads true, while in Firebase it follows the client's real
        // connection state.
        Object node = path.equals(".info/connected") ? Boolean.TRUE : Nodes.read(root, path);
        if (isPlain()) return node;
        List<Map.Entry<String, Object>> picked = new ArrayList<>();
        for (Map.Entry<String, Object> e : Nodes.children(node).entrySet()) {
            if (matches(orderValue(e.getValue()))) picked.add(e);
        }
        // Children arrive in key order and the sort is stable, so equal values stay in key order.
        picked.sort((a, b) -> Nodes.compareValues(orderValue(a.getValue()), orderValue(b.getValue())));
        if (limitToLast > 0 && picked.size() > limitToLast) {
            picked = picked.subList(picked.size() - limitToLast, picked.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : picked) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }

    private Object orderValue(Object child) {
        return orderBy == null ? null : Nodes.read(child, orderBy);
    }

    private boolean matches(Object value) {
        if (equalTo == ANY) return true;
        if (equalTo instanceof Double) return value instanceof Number && ((Number) value).doubleValue() == (Double) equalTo;
        return Objects.equals(value, equalTo);
    }
}
