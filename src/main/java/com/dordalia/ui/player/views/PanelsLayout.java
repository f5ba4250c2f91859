package com.dordalia.ui.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A panel of the player, or a container of panels that their closes hide (activity_player's overlayLayout and
 * noticeLayout). The openers show only their panel: a panel shown shows the container it is in, and a container
 * hidden hides the panels in it, so that none shows again before it is opened.
 */
public class PanelsLayout extends LinearLayout {

    public PanelsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && getParent() instanceof PanelsLayout) {
            ((PanelsLayout) getParent()).setVisibility(VISIBLE);
        } else if (visibility != VISIBLE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof PanelsLayout) {
                    getChildAt(i).setVisibility(GONE);
                }
            }
        }
    }
}
