/*
 * Manages one full-screen interstitial ad at a time for non-PRO users through static state. initAd
 * must run first to set the ad unit id, request, context and mode. showAd then shows the loaded ad
 * once enough time has passed, or starts loadAd when no ad is loaded and no load is running. After
 * an ad shows or fails to show, the reference is cleared and another load starts unless the
 * last-ad flag was set.
 */
package com.soltevel.pro;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.soltevel.config.R;
import com.soltevel.utils.Utils;

public class LocalAds {
    public static String LOG_TAG = "LocalAds";
    public static String interstitial_AD_ID;
    public static AdRequest adRequest;
    public static boolean AD_LOADING_IN_PROGRESS;
    public static InterstitialAd mInterstitialAd;
    public static Context thisContext;
    /**
     * Gaps are in seconds and are compared against milliseconds in showAd, hence the
     * multiplication by 1000 there.
     */
    public static long INTERSTITIAL_GAP = 180;
    public static long INTERSTITIAL_STUDY_GAP = 180;
    public static long INTERSTITIAL_MIN_GAP_REQD = 40;
    /**
     * Set in onAdLoaded, so the gaps in showAd are measured from when the current ad loaded.
     */
    public static long adInterstitialShownTime;
    public static int MODE_STUDY = 85;
    public static int MODE_QUIZ = 86;
    public static int MODE_REVIEW = 87;
    public static int MODE_SINGLE_VIEW = 88;
    /**
     * Chosen by initAd. Study mode uses the study gap, review mode uses the minimum gap until its
     * first ad is shown, and other modes use the default gap.
     */
    public static int mode = MODE_QUIZ;
    public static boolean LAST_ADD = false;
    public static boolean firstAdRendered;

    public static void initAd(Context con, int mainMode) {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(con, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        interstitial_AD_ID = con.getResources().getString(R.string.interstitialAd);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = null;
        adInterstitialShownTime = 0L;
        thisContext = con;
        AD_LOADING_IN_PROGRESS = false;
        LAST_ADD = false;
        firstAdRendered = false;
        mode = mainMode;
    }

    /**
     * bLastAd marks the final opportunity: a loaded ad is shown only if more than 40 seconds have
     * passed since it loaded, LAST_ADD stops any reload afterwards, and the method returns without
     * loading if nothing is ready.
     */
    public static void showAd(Activity activity, boolean bLastAd) {
        if (Utils.isPRO(activity)) {
            return;
        }

        long now = System.currentTimeMillis();

        // Last chance to show a Ad or never again
        if (bLastAd) {
            if (mInterstitialAd != null) {
                LAST_ADD = true;
                if (now - adInterstitialShownTime > INTERSTITIAL_MIN_GAP_REQD * 1000) {
                    mInterstitialAd.show(activity);
                }
            }
            return;
        }

        if (mInterstitialAd != null) {
            long GAP_thisAd = INTERSTITIAL_GAP;
            if (mode == MODE_STUDY) {
                GAP_thisAd = INTERSTITIAL_STUDY_GAP;
            } else if (mode == MODE_REVIEW) {
                // Review mode uses the minimum gap until the first ad is shown
                if (firstAdRendered == false) GAP_thisAd = INTERSTITIAL_MIN_GAP_REQD;
            }

            // Example: in quiz mode with an ad loaded 100 seconds ago, 100000 ms is not above
            // 180000 ms, so nothing shows; in review mode before the first ad, the same ad shows
            // because the gap is 40 seconds.
            if (now - adInterstitialShownTime > GAP_thisAd * 1000) {
                mInterstitialAd.show(activity);
                firstAdRendered = true;
            } else {
                Log.d("TAG", "Not a right time to show interstitial");
            }
        } else {
            // The flag stops repeated calls from starting overlapping loads; the load uses the
            // context saved by initAd rather than the activity.
            if (AD_LOADING_IN_PROGRESS == false) {
                loadAd(thisContext);
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

        }
    }

    /**
     * Marks a load as in progress, then requests an ad. Success stores the ad and clears the flag;
     * failure clears both the flag and the reference, so the next showAd retries.
     */
    public static void loadAd(Context con2) {
        if (Utils.isPRO(con2)) {
            return;
        }

        AD_LOADING_IN_PROGRESS = true;

        InterstitialAd.load(con2, interstitial_AD_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.

                        mInterstitialAd = interstitialAd;
                        Log.i(LOG_TAG, "Interstitial Ad successfully loaded");
                        AD_LOADING_IN_PROGRESS = false;
                        adInterstitialShownTime = System.currentTimeMillis();
                        // The failed-show and shown callbacks both clear the reference so the same
                        // ad is never shown twice, and both start the next load unless LAST_ADD is
                        // set.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                // Load another ad unless this was the last chance
                                if(LAST_ADD==false){
                                    loadAd(con2);
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                                if(LAST_ADD==false){
                                    loadAd(con2);
                                }

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(LOG_TAG, loadAdError.getMessage());
                        AD_LOADING_IN_PROGRESS = false;
                        mInterstitialAd = null;
                    }
                }

        );
    }

}
