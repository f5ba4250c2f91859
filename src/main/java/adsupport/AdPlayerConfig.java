package adsupport;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * The player's ad configuration, one per application: what the ad session plays on (the player and
 * the views ads are shown in) and the content position to come back to after an ad (C.TIME_UNSET
 * when there is none).
 */
public class AdPlayerConfig {
    public ExoPlayer player;
    public View overlay;
    public ViewGroup adContainer;
    public WebView webView;
    public long resumePosition = C.TIME_UNSET;
}
