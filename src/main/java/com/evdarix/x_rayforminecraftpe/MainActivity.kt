/*
 * Entry screen with three buttons. Install opens InstallModActivity and then an interstitial, more
 * apps opens an external URL, and bonus plays a rewarded video if one is loaded or else goes
 * straight to BonusActivity. The activity registers itself as the rewarded-video listener, and
 * only onRewardedVideoAdClosed does anything, opening BonusActivity once the video is dismissed.
 * Each ad is requested once in initAd, so a video that fails to load leaves the bonus button on
 * its direct path for the life of this activity.
 */
package com.evdarix.x_rayforminecraftpe

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class MainActivity : AppCompatActivity(), RewardedVideoAdListener {

    private var interstitialAd: InterstitialAd? = null
    private var btnInstallMod: ImageButton? = null
    private var btnMoreApp: ImageButton? = null
    private var btnBonus: ImageButton? = null
    /**
     * Taken from the MobileAds singleton with the application context, so it can outlive this
     * activity; onDestroy clears the listener for that reason.
     */
    private var rewardedVideoAd: RewardedVideoAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initUI()
        initAd()
        initOnClick()
    }

    private fun initUI() {
        btnInstallMod = findViewById<ImageButton>(R.id.btnInstallMod)
        btnMoreApp = findViewById<ImageButton>(R.id.btnMoreApp)
        btnBonus = findViewById<ImageButton>(R.id.btnBonus)
    }

    private fun initAd() {
        interstitialAd = InterstitialAd(this.applicationContext)
        interstitialAd!!.adUnitId = resources.getString(R.string.ad_fullscreen)
        interstitialAd!!.loadAd(AdRequest.Builder().build())
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.applicationContext)
        // The listener is set before loadAd, so this activity receives every load and playback
        // callback.
        rewardedVideoAd!!.rewardedVideoAdListener = this
        rewardedVideoAd!!.loadAd(resources.getString(R.string.ad_video), AdRequest.Builder().build())
    }

    private fun initOnClick() {
        if (btnInstallMod != null){
            btnInstallMod!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(this@MainActivity.applicationContext, InstallModActivity::class.java)
                    this@MainActivity.startActivity(intent)

                    if (interstitialAd!!.isLoaded) {
                        interstitialAd!!.show()
                    }
                }
            })
        }

        btnMoreApp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // No ad is tied to this path; the URL goes to whatever app handles ACTION_VIEW.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.more_app_url))))
            }
        })

        btnBonus!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!rewardedVideoAd!!.isLoaded){
                    // No video ready: go straight to the bonus screen
                    val intent = Intent(this@MainActivity, BonusActivity::class.java)
                    startActivity(intent)
                } else {
                    // Here the bonus screen is not started directly: it opens from
                    // onRewardedVideoAdClosed after the video ends.
                    rewardedVideoAd!!.show()
                }
            }
        })
    }

    override fun onDestroy() {
        // The rewarded video outlives this activity; drop its hold on it.
        rewardedVideoAd?.rewardedVideoAdListener = null
        super.onDestroy()
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    /**
     * This fires on any dismissal, whether or not onRewarded was called, so closing the video
     * early still opens the bonus screen; the reward item itself is ignored.
     */
    override fun onRewardedVideoAdClosed() {
        val intent = Intent(this, BonusActivity::class.java)
        startActivity(intent)
    }

    /**
     * No retry is made, so isLoaded stays false and the bonus button keeps launching BonusActivity
     * directly.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
    }

    override fun onRewarded(reward: RewardItem?) {
    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoStarted() {
    }

    override fun onRewardedVideoCompleted() {
    }
}
