package app.browse;

import android.content.Context;

/**
 * The browse list whose items open their details screen by type (ActionClickListener7 kind 5);
 * the click handler reaches the screen's context here.
 */
public class BrowseAdapter {
    public Context context;
}
