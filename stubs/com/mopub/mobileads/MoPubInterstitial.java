/*
 * Holds no state; destroy returns at once, any number of times.
 */
package com.mopub.mobileads;

/**
 * Stand-in for the ad SDK's interstitial (the SDK is not served here): an ad that never loads or
 * shows; destroy releases nothing.
 */
public class MoPubInterstitial {

    public void destroy() {
    }
}
