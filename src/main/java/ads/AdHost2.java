package ads;

import com.google.android.exoplayer2.source.ads.AdsLoader;

/**
 * The player as its adapters and subtitle callbacks reach it: it also hears the ad loader's events
 * (ad playback state, load errors, clicks and taps).
 */
public interface AdHost2 extends AdsLoader.EventListener {
}
