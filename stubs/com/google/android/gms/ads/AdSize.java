/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app
 * calls. The size of a banner.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** Full screen width, height picked by the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
