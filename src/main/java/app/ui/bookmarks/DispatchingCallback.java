package app.ui.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.click.DownloadListAdapter;
import app.util.Utils;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarkItem;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksAdapter;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.EditBookmarkActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.Collections;
import java.util.List;

/**
 * One object serves several single-method callback interfaces. kind picks the branch where methods
 * share a signature, and target and payload are cast to whatever that branch expects, so a
 * mismatched kind fails with ClassCastException.
 */
public final class DispatchingCallback implements
        PopupMenu.OnMenuItemClickListener,
        ListenerSet.Event,
        ListenerSet.IterationFinishedEvent,
        DefaultTrackSelector.TrackInfo.Factory,
        Continuation {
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
        // Kind 0 handles bookmark popup menus. Every other kind is treated as a download-list
        // menu.
        switch (kind) {
            case 0:
                BrowserBookmarksAdapter.ClickListener listener1 = (BrowserBookmarksAdapter.ClickListener) target;
                BrowserBookmark bookmarkItem = (BrowserBookmarkItem) payload;
                if (listener1 != null) {
                    int itemId = item.getItemId();
                    // The listener must be the bookmarks activity itself; any other ClickListener
                    // implementation throws here.
                    BrowserBookmarksActivity activity = (BrowserBookmarksActivity) listener1;
                    if (itemId == R.id.share_bookmark_menu) {
                        Intent intent = Utils.makeShareIntent(bookmarkItem.url);
                        activity.startActivity(Intent.createChooser(
                                intent,
                                activity.getString(R.string.share_via)));
                    } else if (itemId == R.id.edit_bookmark_menu) {
                        Intent editintent = new Intent(activity, EditBookmarkActivity.class);
                        editintent.putExtra("bookmark", bookmarkItem);
                        activity.editBookmarkLauncher.launch(editintent, null);
                    } else if (itemId == R.id.delete_bookmark_menu) {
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
        // Returning true marks every click as consumed, including item ids that no branch matches.
        return true;
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) target;
        Intent intent = (Intent) payload;
        // The task passes through unchanged unless the device runs API 26 or later and the result
        // equals 402. getResult throws if the task failed, and a null result fails on unboxing.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? FcmBroadcastProcessor.a(context, intent).continueWith(
                        com.google.android.exoplayer2.offline.f_2.d, StaticCallbacks.BIND_CONTINUATION)
                : task;
    }

    @Override
    public List create(int trackType, TrackGroup trackGroup, int[] trackTypeSupport) {
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) target, (String) payload, trackType, trackGroup, trackTypeSupport);
    }

    @Override
    public void invoke(Object listener) {
        // Kind 2 carries MediaLoadData. Every other kind must carry an Exception.
        switch (kind) {
            case 2:
                DefaultAnalyticsCollector.j(
                        (AnalyticsListener.EventTime) target,
                        (MediaLoadData) payload,
                        (AnalyticsListener) listener
                );
                break;
            default:
                DefaultAnalyticsCollector.p0(
                        (AnalyticsListener.EventTime) target,
                        (Exception) payload,
                        (AnalyticsListener) listener
                );
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.f0(
                (DefaultAnalyticsCollector) target,
                (Player) payload,
                (AnalyticsListener) listener,
                flags
        );
    }
}
