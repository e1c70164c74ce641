/*
 * Shows the bonus screen with a banner ad and preloads a full-screen interstitial, both set up
 * once in onCreate. Pressing the next-step button opens DownloadActivity with the bonus text and
 * URL as extras, then shows the interstitial on top if it has finished loading. initUI must run
 * before initOnClick, because the listener is attached only to the button it finds, and initAd
 * must run before any click, since the handler dereferences interstitialAd.
 */
package com.evdarix.x_rayforminecraftpe

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class BonusActivity : AppCompatActivity() {

    /**
     * Loaded once per activity instance in initAd and read again only by the click handler.
     */
    private var interstitialAd: InterstitialAd? = null
    private var btnNextStep: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonus)

        initUI()
        initAd()
        initOnClick()
    }

    private fun initUI() {
        btnNextStep = findViewById<ImageButton>(R.id.btnNextStep)
    }

    private fun initAd() {
        interstitialAd = InterstitialAd(this.applicationContext)
        interstitialAd!!.adUnitId = resources.getString(R.string.ad_fullscreen)
        interstitialAd!!.loadAd(AdRequest.Builder().build())
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    private fun initOnClick() {
        if (btnNextStep != null){
            btnNextStep!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(this@BonusActivity.applicationContext, DownloadActivity::class.java)
                    // The "text" and "url" keys must match the ones DownloadActivity reads back
                    // from its launching intent.
                    intent.putExtra("text", resources.getString(R.string.download_bonus_text))
                    intent.putExtra("url", resources.getString(R.string.bonus_url))
                    startActivity(intent)

                    // startActivity runs first, so the interstitial covers the new screen; if
                    // loading is not finished, the user moves on without an ad.
                    if (interstitialAd!!.isLoaded) {
                        interstitialAd!!.show()
                    }
                }
            })
        }
    }
}
