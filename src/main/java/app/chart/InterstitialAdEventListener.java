/*
 * Handles interstitial ad callbacks from the ad SDK. Each callback is logged, and every callback
 * except onInterstitialDisplayed also sends an analytics event through the host activity.
 * Dismissing an ad immediately starts loading the next one into the same interstitialAd object.
 * Load errors send the SDK's numeric error code as an event parameter.
 */
package app.chart;

import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zennemex.meditaidefree.ForegroundActivity;

public class InterstitialAdEventListener implements InterstitialAdListener {

    public final ForegroundActivity activity;

    public InterstitialAdEventListener(ForegroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.i("Zennemex", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial ad dismissed callback
        Log.i("Zennemex", "Interstitial ad dismissed.");
        activity.analytics.logEvent("interstitial_dismissed", null);

        // Reloads right after the ad is closed, so a new ad is being fetched before the next
        // attempt to show one.
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error code goes into the event under the key "error", while the readable message is
        // only logged.
        Bundle bundle = new Bundle();
        bundle.putInt("error", adError.getErrorCode());

        Log.e("Zennemex", "Interstitial ad failed to load: " + adError.getErrorMessage());
        activity.analytics.logEvent("interstitial_load_error", bundle);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("Zennemex", "Interstitial ad is loaded and ready to be displayed!");
        activity.analytics.logEvent("interstitial_loaded", null);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("Zennemex", "Interstitial ad clicked!");
        activity.analytics.logEvent("interstitial_ad_clicked", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("Zennemex", "Interstitial ad impression logged!");
        activity.analytics.logEvent("interstitial_impr_logged", null);
    }
}
