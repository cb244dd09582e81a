/*
 * Stand-in for the ad service's banner sizes, which can't be had here: only the smart banner.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * A bare marker here, unlike the real constant, which carries a screen-dependent width and
     * height.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
