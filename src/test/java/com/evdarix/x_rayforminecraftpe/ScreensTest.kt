/*
 * These tests drive each screen of the app through Robolectric. Each one builds an activity to its
 * resumed state, clicks its buttons, and reads the intents it starts from the application's
 * shadow. The ad classes count an interstitial or rewarded video as loaded once loadAd runs and
 * unloaded once show runs, so a false isLoaded after a click means the ad was shown. Private ad
 * fields are read by reflection under their declared names, so renaming them in the activities
 * breaks these tests.
 */
package com.evdarix.x_rayforminecraftpe

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.reward.RewardedVideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume. The default intent targets the
     * activity itself and carries no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * getDeclaredField searches only the activity's own class, not its superclasses, and throws
     * NoSuchFieldException when the name is absent.
     */
    private fun field(activity: Activity, name: String): Any? =
        activity.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(activity)

    private fun interstitial(activity: Activity) = field(activity, "interstitialAd") as InterstitialAd

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** The next activity that the app started, from any of its contexts, or null. */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * isLoading becomes true only once the activity calls loadAd on its banner.
     */
    private fun assertBannerLoads(activity: Activity) =
        assertTrue(activity.findViewById<AdView>(R.id.adView).isLoading)

    @Test
    fun launcherOpensMainScreenWithItsButtonsAndAds() {
        // The launch activity is resolved from the manifest, so the cast to MainActivity also
        // checks that the launcher entry points at that class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(type, launch).setup()
        val main = screen.get() as MainActivity

        for (id in intArrayOf(R.id.btnInstallMod, R.id.btnMoreApp, R.id.btnBonus)) {
            assertTrue(main.findViewById<View>(id).isShown)
        }
        assertBannerLoads(main)
        assertTrue(interstitial(main).isLoaded)
        val video = field(main, "rewardedVideoAd") as RewardedVideoAd
        assertTrue(video.isLoaded)
        // The activity registers itself as the video listener, and destroying it must clear that
        // listener, as checked next.
        assertSame(main, video.rewardedVideoAdListener)
        screen.destroy()
        assertNull(video.rewardedVideoAdListener)
    }

    @Test
    fun installModOpensInstallScreenAndShowsInterstitial() {
        val main = open(MainActivity::class.java)
        click(main, R.id.btnInstallMod)
        assertEquals(InstallModActivity::class.java.name, nextStarted()!!.component!!.className)
        // A false value here means the click called show() on the interstitial.
        assertFalse(interstitial(main).isLoaded)
    }

    @Test
    fun moreAppsOpensStorePage() {
        val main = open(MainActivity::class.java)
        click(main, R.id.btnMoreApp)
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(main.getString(R.string.more_app_url)), intent.data)
    }

    @Test
    fun bonusOpensBonusScreenAfterVideoThenDirectly() {
        val main = open(MainActivity::class.java)
        val video = field(main, "rewardedVideoAd") as RewardedVideoAd

        // On the first click the video is loaded, so it is shown and becomes unloaded, and exactly
        // one BonusActivity start follows.
        click(main, R.id.btnBonus)
        assertFalse(video.isLoaded)
        assertEquals(BonusActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNull(nextStarted())

        // With the video no longer loaded, this click still opens BonusActivity, exactly once.
        click(main, R.id.btnBonus)
        assertEquals(BonusActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNull(nextStarted())
    }

    /**
     * text and url are string resource ids. Their values must arrive under the extra keys "text"
     * and "url", the same keys the download tests supply.
     */
    private fun assertNextStepOpensDownload(screen: Activity, text: Int, url: Int) {
        assertTrue(screen.findViewById<View>(R.id.btnNextStep).isShown)
        assertBannerLoads(screen)
        click(screen, R.id.btnNextStep)
        val intent = nextStarted()!!
        assertEquals(DownloadActivity::class.java.name, intent.component!!.className)
        assertEquals(screen.getString(text), intent.getStringExtra("text"))
        assertEquals(screen.getString(url), intent.getStringExtra("url"))
        assertFalse(interstitial(screen).isLoaded)
    }

    @Test
    fun nextStepOnInstallScreenHandsOnModDownload() =
        assertNextStepOpensDownload(open(InstallModActivity::class.java), R.string.download_mod_text, R.string.mod_url)

    @Test
    fun nextStepOnBonusScreenHandsOnBonusDownload() =
        assertNextStepOpensDownload(open(BonusActivity::class.java), R.string.download_bonus_text, R.string.bonus_url)

    @Test
    fun downloadScreenShowsTextAndOpensUrl() {
        val intent = Intent(app, DownloadActivity::class.java)
            .putExtra("text", "About this file").putExtra("url", "https://example.com/file.zip")
        val screen = open(DownloadActivity::class.java, intent)
        assertEquals("About this file", screen.findViewById<TextView>(R.id.tvAbout).text.toString())
        assertBannerLoads(screen)

        click(screen, R.id.btnDownload)
        val view = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://example.com/file.zip"), view.data)
    }

    @Test
    fun downloadScreenWithoutExtrasKeepsLayoutTextAndClickDoesNothing() {
        val screen = open(DownloadActivity::class.java)
        assertEquals("Tap Download to get the file.", screen.findViewById<TextView>(R.id.tvAbout).text.toString())
        click(screen, R.id.btnDownload)
        assertNull(nextStarted())
    }
}
