// Stand-in for Firebase Functions, written for this project: callable functions answered by handlers
// that a test (or the sample run) registers in place of the game's server.
package com.google.firebase.functions;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    /** Plays one server function: gets what the app passed, returns what the app receives. */
    public interface Handler {
        Object handle(Map<String, Object> data) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    private FirebaseFunctions() {}

    @NonNull
    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(this, name);
    }

    /** For tests: answers calls to {@code name} from now on. */
    public void register(@NonNull String name, @NonNull Handler handler) {
        handlers.put(name, handler);
    }

    /** For tests: forgets every handler. */
    public void clear() {
        handlers.clear();
    }

    /**
     * Runs the handler on the main looper and completes the task there. The task fails when no
     * handler is registered under the name (like a function the server lacks) or the handler throws.
     */
    @SuppressWarnings("unchecked")
    Task<HttpsCallableResult> call(String name, Object data) {
        TaskCompletionSource<HttpsCallableResult> result = new TaskCompletionSource<>();
        new android.os.Handler(Looper.getMainLooper()).post(() -> {
            try {
                Handler handler = handlers.get(name);
                // A missing function fails with IllegalStateException, and a handler's exception
                // passes through as thrown, where Firebase fails with a FirebaseFunctionsException
                // that carries a code.
                if (handler == null) throw new IllegalStateException("NOT_FOUND: no function named " + name);
                // Data that is not a Map fails the task, while Firebase accepts any JSON-encodable
                // value.
                result.setResult(new HttpsCallableResult(handler.handle((Map<String, Object>) data)));
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }
}
