package app.ads.events;

import adplayer.AdEvent2;

/**
 * The ad session events the progress ticks send at the cue points.
 */
public final class AdEvent {
    public static final AdEvent2 MAKE_AD_CALL = AdEvent2.MAKE_AD_CALL;
    public static final AdEvent2 SHOW_ADS = AdEvent2.SHOW_ADS;

    private AdEvent() {
    }
}
