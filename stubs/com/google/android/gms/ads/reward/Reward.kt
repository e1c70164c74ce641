// Stand-in for the rewarded-video part of the Google Mobile Ads SDK, which is not served here.
// No ad server is reached: the video counts as loaded once loadAd is called; showing it tells
// the listener that it closed.
package com.google.android.gms.ads.reward

import com.google.android.gms.ads.AdRequest

interface RewardItem

interface RewardedVideoAdListener {
    fun onRewardedVideoAdLeftApplication()
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdFailedToLoad(errorCode: Int)
    fun onRewarded(reward: RewardItem?)
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoStarted()
    fun onRewardedVideoCompleted()
}

class RewardedVideoAd {
    var rewardedVideoAdListener: RewardedVideoAdListener? = null
    var isLoaded = false
        private set

    fun loadAd(adUnitId: String, request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        isLoaded = false
        rewardedVideoAdListener?.onRewardedVideoAdClosed()
    }
}
