package gov.lorrivel;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

/**
 * Stand-in for the ad loader: hands back a stand-in interstitial and never calls the listener,
 * as no ad network is reached.
 */
public class AdLoader {

    public static MoPubInterstitial load(Activity activity, String key, String adUnitId, ActionListener listener) {
        return new MoPubInterstitial();
    }
}
