// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    /** Never called here. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
