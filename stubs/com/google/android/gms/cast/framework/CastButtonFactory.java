// Stand-in for Cast's CastButtonFactory: the cast menu item stays visible, and its tap connects to the stand-in
// receiver (see SessionManager), or, while connected, disconnects from it.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
        item.setVisible(true);
        item.setOnMenuItemClickListener(tapped -> {
            if (sessionManager.getCurrentCastSession() == null) {
                sessionManager.startSession();
            } else {
                sessionManager.endCurrentSession(true);
            }
            return true;
        });
        return item;
    }
}
