// Stand-in for Firebase Functions, written for this project.
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    /** {@code data} is a Map; the registered handler receives it as is. */
    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        // Nothing is encoded or sent, so Firebase's call timeout never applies.
        return functions.call(name, data);
    }
}
