package app.player.bridge;

import android.view.View;

/**
 * The screen that hosts a player: it makes the controller's view, sets up its own views once the
 * player exists, and saves the position reached.
 */
public interface PlayerHost {

    View createControllerView();

    void initPlayerViews();

    boolean supportsPip();

    void saveResumePosition();
}
