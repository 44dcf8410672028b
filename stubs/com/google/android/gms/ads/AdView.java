// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/** An empty banner: a plain view that never shows anything. */
public class AdView extends View {
    public AdView(@NonNull Context context) {
        super(context);
    }

    public void setAdUnitId(@NonNull String adUnitId) {}

    public void setAdSize(@NonNull AdSize adSize) {}

    /**
     * Does nothing here; the real AdView requests an ad and displays it.
     */
    public void loadAd(@NonNull AdRequest request) {}

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
