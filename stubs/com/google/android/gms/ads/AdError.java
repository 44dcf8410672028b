// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Never produced here, since ads always load and show; it exists for the app's callbacks. */
public class AdError {
    /**
     * Holds only a message, unlike the real AdError, which also carries a code and a domain.
     */
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
