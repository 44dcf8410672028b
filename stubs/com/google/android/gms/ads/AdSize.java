// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdSize {
    private AdSize() {}

    @NonNull
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@NonNull Context context, int width) {
        // Ignores the width; the real method computes the banner size from it.
        return new AdSize();
    }
}
