// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    /** Reports completion right away, before returning. */
    public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener listener) {
        // The real SDK reports completion asynchronously, after initialize has returned.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
