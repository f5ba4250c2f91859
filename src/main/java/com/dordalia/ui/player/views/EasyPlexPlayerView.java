/*
 * Stacks three full-size layers in add order, which is also draw order: an aspect-ratio frame
 * holding the SurfaceView, the subtitle view, and a frame for the controller's view. setPlayer
 * moves the surface and this listener from the old ExoPlayer to the new one, and onCues then feeds
 * the attached player's cues to the subtitle layer. setController swaps the top layer. The
 * controller view and bridge are only stored and handed back by the getters.
 */
package com.dordalia.ui.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

import app.player.bridge.ControllerBridge;

/**
 * The player's video surface with its subtitles and, on top, the controller's view. The surface
 * keeps the aspect ratio it is given.
 */
public class EasyPlexPlayerView extends FrameLayout implements Player.Listener {
    /**
     * Sizes the surface to the ratio from setAspectRatio, following the mode from setResizeMode.
     */
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final SubtitleView subtitleView;
    private final FrameLayout controlFrame;
    private View controlView;
    private ControllerBridge playerController;
    private ExoPlayer player;

    public EasyPlexPlayerView(Context context) {
        this(context, null);
    }

    public EasyPlexPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Centering splits any space left over from keeping the ratio evenly on both sides.
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controlFrame = new FrameLayout(context);
        addView(controlFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(ExoPlayer newPlayer) {
        // Passing the same player again, including null twice, does nothing, so no listener is
        // added twice.
        if (player == newPlayer) {
            return;
        }
        if (player != null) {
            player.removeListener(this);
            // Detaching the old player stops it from drawing on this surface and from calling
            // onCues.
            player.clearVideoSurfaceView(surfaceView);
        }
        player = newPlayer;
        // Clearing here keeps a previous player's subtitles from staying on screen. A null player
        // leaves the view detached and blank.
        subtitleView.setCues(null);
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addListener(this);
        }
    }

    public void setController(View view, ControllerBridge controller) {
        // Removing first keeps at most one controller view in the frame. A null view leaves the
        // layer empty but still replaces the stored bridge.
        controlFrame.removeAllViews();
        controlView = view;
        playerController = controller;
        if (view != null) {
            controlFrame.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setAspectRatio(float ratio) {
        // For example, a 1920x1080 video gives 1.777..., and the frame fits the surface to that
        // shape.
        contentFrame.setAspectRatio(ratio);
    }

    /** How the picture fills the view (AspectRatioFrameLayout's resize modes). */
    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public View getControlView() {
        return controlView;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public ControllerBridge getPlayerController() {
        return playerController;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // Each call replaces every shown cue, so an empty group clears the subtitles.
        subtitleView.setCues(cueGroup.cues);
    }
}
