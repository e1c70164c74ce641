// Stand-in for the Google Mobile Ads SDK, which is not served here. No ad server is reached:
// an ad counts as loaded once loadAd is called and no longer once shown, and a banner shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.reward.RewardedVideoAd

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        isLoaded = false
    }
}

object MobileAds {
    fun getRewardedVideoAdInstance(context: Context) = RewardedVideoAd()
}
