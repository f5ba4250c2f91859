package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

/**
 * The bookmark rows as their popup menu (app.ui.bookmarks.DispatchingCallback kind 0) sees them:
 * the screen that hears of a row's menu is the bookmarks screen.
 */
public class BrowserBookmarksAdapter {

    /** The screen a row's menu reports to; the bookmarks screen. */
    public interface ClickListener {
    }
}
