package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

/**
 * One row of the bookmark list: the saved page as the list, its menus and its open action see it.
 */
public class BrowserBookmarkItem extends BrowserBookmark {

    public BrowserBookmarkItem(BrowserBookmark bookmark) {
        super(bookmark);
    }
}
