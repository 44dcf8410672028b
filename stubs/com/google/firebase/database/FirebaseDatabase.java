// Stand-in for Firebase Realtime Database: a small in-memory tree for running the app under Robolectric.
// Written for this project.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One process-wide tree. Listeners are called later on the main looper: at registration with the
 * current data, and after each write that changes what they see. ".info/connected" always reads
 * true. Tests seed data with {@code getReference().setValue(map)} and start over with {@link #reset()}.
 */
public class FirebaseDatabase {
    /**
     * Keeps data only in memory for this process; the real instance syncs with a server and can
     * persist a local cache.
     */
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private long pushCounter;

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    private FirebaseDatabase() {}

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, path);
    }

    /** For tests: empties the tree and drops every listener, including calls not yet delivered. */
    public void reset() {
        root = null;
        registrations.clear();
    }

    /** Writes each value (null removes) at its path as one change, then queues the listener calls. */
    Task<Void> write(Map<String, Object> valuesByPath) {
        Object before = root;
        for (Map.Entry<String, Object> e : valuesByPath.entrySet()) {
            root = Nodes.write(root, Nodes.segments(e.getKey()), 0, Nodes.normalize(e.getValue()));
        }
        for (Registration r : new ArrayList<>(registrations)) {
            if (!r.once) dispatchChange(r, r.query.view(before), r.query.view(root));
        }
        // The Task is already complete; the real client completes it only after the server accepts
        // the write.
        return Tasks.forResult(null);
    }

    void listen(Query query, Object listener, boolean once) {
        Registration r = new Registration(query, listener, once);
        registrations.add(r);
        Object view = query.view(root);
        if (listener instanceof ChildEventListener) {
            dispatchChange(r, null, view);
        } else {
            DataSnapshot snapshot = new DataSnapshot(query.key(), view);
            post(r, () -> {
                if (once) registrations.remove(r);
                ((ValueEventListener) listener).onDataChange(snapshot);
            });
        }
    }

    /** Removes the listener from this query; removing through a plain reference also covers queries at that path. */
    void unlisten(Query query, Object listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(query.path)
                && (query.isPlain() || r.query.sameAs(query)));
    }

    private void dispatchChange(Registration r, Object before, Object after) {
        if (Objects.equals(before, after)) return;
        if (r.listener instanceof ValueEventListener) {
            DataSnapshot snapshot = new DataSnapshot(r.query.key(), after);
            post(r, () -> ((ValueEventListener) r.listener).onDataChange(snapshot));
            return;
        }
        ChildEventListener listener = (ChildEventListener) r.listener;
        Map<String, Object> was = Nodes.children(before), now = Nodes.children(after);
        for (Map.Entry<String, Object> e : was.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                post(r, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            Object old = was.get(e.getKey());
            DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
            String previousKey = previous;
            if (old == null) post(r, () -> listener.onChildAdded(snapshot, previousKey));
            else if (!old.equals(e.getValue())) post(r, () -> listener.onChildChanged(snapshot, previousKey));
            previous = e.getKey();
        }
    }

    /** Delivers on the main looper, unless the listener was removed (or the tree reset) meanwhile. */
    private void post(Registration r, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registrations.contains(r)) call.run();
        });
    }

    /** 8 characters of time then 12 of a counter, from an alphabet in ASCII order, so later keys sort after. */
    String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        // The last 12 characters count up from 0 within one millisecond. The real client fills
        // them with random characters and increments them only within the same millisecond.
        return encode(now, 8) + encode(pushCounter, 12);
    }

    private static String encode(long value, int length) {
        char[] out = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            out[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(out);
    }
}
