// Stand-in for Firebase Functions, written for this project.
package com.google.firebase.functions;

import androidx.annotation.Nullable;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    /** Whatever the registered handler returned. */
    @Nullable
    public Object getData() {
        // It is not JSON-decoded, unlike Firebase results.
        return data;
    }
}
