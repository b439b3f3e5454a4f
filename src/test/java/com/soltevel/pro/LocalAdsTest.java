/*
 * Checks how LocalAds paces interstitials for a free user. An ad shows only when
 * adInterstitialShownTime lies far enough back for the mode: between 170 and 190 s for quiz and
 * study, and 50 s is enough for review's first ad but not its second. A shown ad loads the next
 * one, except on a last chance.
 */
package com.soltevel.pro;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalAdsTest {
    private Activity activity;

    @Before
    public void freeUser() {
        Billing.PRO_LIFE = Billing.PRO_MONTHLY = Billing.PRO_COINS = Billing.PRO_CODE_ACTIVATED = false;
        // A plain Activity is enough to host the ad calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a mode with an ad loaded, as the screens do through showAd. */
    private void startWithAnAd(int mode) {
        LocalAds.initAd(activity, mode);
        // The load completes only when the looper idles.
        LocalAds.showAd(activity, false);   // no ad yet: this loads one
        idle();
        assertNotNull(LocalAds.mInterstitialAd);
    }

    /** Asks for an ad the given seconds after the last one; true when one was shown. */
    private boolean showsAfter(long seconds, boolean lastChance) {
        // Rewinding adInterstitialShownTime stands for that much time since the last ad. A shown
        // ad is replaced or cleared, so a changed reference means one was shown.
        InterstitialAd ad = LocalAds.mInterstitialAd;
        LocalAds.adInterstitialShownTime = System.currentTimeMillis() - seconds * 1000;
        LocalAds.showAd(activity, lastChance);
        idle();
        return LocalAds.mInterstitialAd != ad;
    }

    @Test
    public void anAdShowsOnlyPastItsModesGapAndTheNextLoadsAfterIt() {
        startWithAnAd(LocalAds.MODE_QUIZ);
        // 170 s falls inside the gap and 190 s past it, for quiz here and study below.
        assertFalse(showsAfter(170, false));
        assertTrue(showsAfter(190, false));
        assertNotNull(LocalAds.mInterstitialAd);

        startWithAnAd(LocalAds.MODE_STUDY);
        assertFalse(showsAfter(170, false));
        assertTrue(showsAfter(190, false));
    }

    @Test
    public void reviewShowsItsFirstAdSoonerAndALastChanceLoadsNoMore() {
        startWithAnAd(LocalAds.MODE_REVIEW);
        // 50 s suffices for review's first ad, but after it the same 50 s is too short.
        assertTrue(showsAfter(50, false));
        assertFalse(showsAfter(50, false));

        // A last chance needs more than 30 s and 50 s is enough; after it no next ad loads, so
        // mInterstitialAd ends null.
        assertFalse(showsAfter(30, true));
        assertTrue(showsAfter(50, true));
        assertNull(LocalAds.mInterstitialAd);
    }

    @Test
    public void aFailedLoadLeavesNoAdAndAllowsAnotherTry() {
        LocalAds.initAd(activity, LocalAds.MODE_QUIZ);
        LocalAds.interstitial_AD_ID = "";
        // This load is expected to fail, leaving no ad and AD_LOADING_IN_PROGRESS false so that
        // another load may start.
        LocalAds.loadAd(activity);
        idle();
        assertNull(LocalAds.mInterstitialAd);
        assertFalse(LocalAds.AD_LOADING_IN_PROGRESS);
    }
}
