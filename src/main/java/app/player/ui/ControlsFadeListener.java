package app.player.ui;

import android.view.View;
import android.view.animation.Animation;

import com.dordalia.ui.player.views.UIControllerView;

/**
 * The player's controls fade out when they are made: once the fade ends they stay hidden.
 */
public final class ControlsFadeListener implements Animation.AnimationListener {
    public final UIControllerView controllerView;

    public ControlsFadeListener(UIControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controllerView.binding.controlsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
