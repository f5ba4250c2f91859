/*
 * Handles a popup-menu choice for one list row: kind 0 acts on a browser bookmark from the
 * bookmarks screen, and any other kind passes the menu item id and download item to the download
 * list's listener. Both branches skip all work when the listener is null.
 */
package app.ui.bookmarks;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.click.DownloadListAdapter;
import app.util.Utils;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksAdapter;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.EditBookmarkActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import java.util.Collections;

/**
 * Popup-menu click listener shared by two lists. kind picks the branch, and target and payload
 * are cast to whatever that branch expects, so a mismatched kind fails with ClassCastException.
 */
public final class DispatchingCallback implements
        PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                BrowserBookmarksAdapter.ClickListener listener1 = (BrowserBookmarksAdapter.ClickListener) target;
                BrowserBookmark bookmarkItem = (BrowserBookmark) payload;
                if (listener1 != null) {
                    int itemId = item.getItemId();
                    // The bookmark branch needs the listener to be the bookmarks activity itself,
                    // since it uses that activity to start intents and reach its launcher.
                    BrowserBookmarksActivity activity = (BrowserBookmarksActivity) listener1;
                    if (itemId == R.id.share_bookmark_menu) {
                        // Sharing sends only the bookmark's URL, wrapped in a chooser titled with
                        // the share_via string.
                        Intent intent = Utils.makeShareIntent(bookmarkItem.url);
                        activity.startActivity(Intent.createChooser(
                                intent,
                                activity.getString(R.string.share_via)));
                    } else if (itemId == R.id.edit_bookmark_menu) {
                        Intent editintent = new Intent(activity, EditBookmarkActivity.class);
                        // The editor receives the whole bookmark under the "bookmark" extra; its
                        // result returns through the activity's editBookmarkLauncher.
                        editintent.putExtra("bookmark", bookmarkItem);
                        activity.editBookmarkLauncher.launch(editintent, null);
                    } else if (itemId == R.id.delete_bookmark_menu) {
                        // Deleting one bookmark reuses the multi-item delete with a one-element
                        // list.
                        activity.deleteBookmarks(Collections.singletonList(bookmarkItem));
                    }
                }
                break;
            default:
                DownloadListAdapter.ClickListener listener = (DownloadListAdapter.ClickListener) target;
                DownloadItem downloadItem = (DownloadItem) payload;
                if (listener != null) listener.onItemMenuClicked(
                        item.getItemId(),
                        downloadItem
                );
                break;
        }
        // True marks the click as consumed for every item id, including ids neither branch
        // recognizes.
        return true;
    }
}
