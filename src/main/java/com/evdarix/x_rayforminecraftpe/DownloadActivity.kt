/*
 * Shared target screen, opened by BonusActivity and InstallModActivity with different extras: it
 * shows the "text" extra in tvAbout and loads a banner ad. The download button hands the "url"
 * extra to whichever app handles ACTION_VIEW for that URI. Both values come from the launching
 * intent and are read at the moment they are used, not stored in fields.
 */
package com.evdarix.x_rayforminecraftpe

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class DownloadActivity : AppCompatActivity() {

    private var btnDownload: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        initUI()
        initAd()
        initOnClick()
    }

    private fun initUI() {
        val tv = findViewById<TextView>(R.id.tvAbout)
        val intent = this.intent
        val bundle = intent.extras
        btnDownload = findViewById<ImageButton>(R.id.btnDownload)
        // With no extras, the text view keeps whatever its layout defines.
        bundle?.let {
            val text = bundle.getString("text")
            tv.text = text
        }
    }

    private fun initAd() {
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    private fun initOnClick() {
        btnDownload?.let { button -> button
            .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The URL is fetched from the intent again at click time, because no field holds
                // it.
                val intent = this@DownloadActivity.intent
                val bundle = intent.extras
                bundle?.let {
                    val url = bundle.getString("url")
                    // If the intent carries no extras bundle, the click does nothing.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        })
        }
    }
}
