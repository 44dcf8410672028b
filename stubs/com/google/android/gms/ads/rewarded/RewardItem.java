// Stand-in for Google Mobile Ads, written for this project: no ad service here, ads load and show at once.
package com.google.android.gms.ads.rewarded;

/** The app reads nothing from the reward, so it carries nothing. */
public interface RewardItem {
}
