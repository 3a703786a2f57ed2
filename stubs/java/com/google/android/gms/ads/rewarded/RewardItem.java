package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob SDK's RewardItem: the reward a rewarded ad grants. */
public interface RewardItem {
}
