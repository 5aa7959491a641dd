/*
 * Receives banner ad callbacks from the Facebook Audience Network SDK. Each callback is written to
 * logcat. Every callback except onError also sends a named event through the host activity's
 * shared analytics object.
 */
package app.chart;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.zennemex.meditaidefree.ForegroundActivity;

public class BannerAdListener implements AdListener {

    /**
     * Host activity whose analytics field receives every event sent by this listener.
     */
    public final ForegroundActivity activity;

    public BannerAdListener(ForegroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.i("Zennemex", "Banner ad failed to load, error:" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        Log.i("Zennemex", "Banner loaded");
        // Passing null sends the event with no extra parameters; the same holds for the click and
        // impression events.
        activity.analytics.logEvent("banner_ad_loaded", null);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.i("Zennemex", "Banner clicked");
        activity.analytics.logEvent("banner_ad_clicked", null);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.i("Zennemex", "Banner ad impression logged");
        activity.analytics.logEvent("banner_ad_impression_logged", null);
    }
}
