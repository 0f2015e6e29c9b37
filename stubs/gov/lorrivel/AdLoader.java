/*
 * The activity, key and ad unit id are ignored; each call returns a new interstitial.
 */
package gov.lorrivel;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

import tk.app.common.util.AppContextProvider;

/**
 * Stand-in for the ad loader: hands back a stand-in interstitial, as no ad network is reached.
 * Given a listener, it tells it on the main thread that no ad came, through onCancel; without one
 * it does nothing.
 */
public class AdLoader {

    public static MoPubInterstitial load(Activity activity, String key, String adUnitId, ActionListener listener) {
        if (listener != null) {
            AppContextProvider.runOnMainThread(listener::onCancel);
        }
        return new MoPubInterstitial();
    }
}
