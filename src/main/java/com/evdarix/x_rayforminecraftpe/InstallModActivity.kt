/*
 * Mirrors BonusActivity with mod strings: builds a banner ad and preloads an interstitial in
 * onCreate. The next-step button opens DownloadActivity with the mod text and URL extras, then
 * shows the interstitial over it if it has loaded. MainActivity opens this screen from its install
 * button. The same call order applies: views first, then ads, then listeners.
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

class InstallModActivity : AppCompatActivity() {

    private var interstitialAd: InterstitialAd? = null
    private var btnNextStep: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_install_mod)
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
        // With no btnNextStep in the layout, no listener is set and the screen has no way forward.
        btnNextStep?.let { it.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(this@InstallModActivity.applicationContext, DownloadActivity::class.java)
                // These extras give DownloadActivity its description and the target of its
                // download button.
                intent.putExtra("text", this@InstallModActivity.resources.getString(R.string.download_mod_text))
                intent.putExtra("url", this@InstallModActivity.resources.getString(R.string.mod_url))
                this@InstallModActivity.startActivity(intent)

                // The ad is shown after the launch, so it covers DownloadActivity; this screen
                // stays on the back stack beneath both.
                if (interstitialAd!!.isLoaded) {
                    interstitialAd!!.show()
                }
            }
        })
        }
    }
}
