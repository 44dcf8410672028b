// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads;

/** Never produced here, since ads always load; it exists for the app's onAdFailedToLoad. */
public class LoadAdError extends AdError {
    LoadAdError(String message) {
        super(message);
    }
}
