/*
 * Handles the bookmarks screen result for a browser: an open-bookmark result loads that bookmark's
 * URL, and any other result only refreshes whether the current page is bookmarked.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;

import java.util.Objects;

/**
 * Kind 0 handles the bookmarks screen result. Any other kind does nothing.
 */
public final class ResultDispatcher implements ActivityResultCallback {

  public final int kind;
  public final Object target;

  public ResultDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onActivityResult(Object input) {
    Object obj = target;
    switch (kind) {
      case 0:
        BrowserActivity browser = (BrowserActivity) obj;
        ActivityResult activityResult = (ActivityResult) input;
        int flag = BrowserActivity.FLAG_NONE;
        Objects.requireNonNull(browser);
        Intent intent = activityResult.getData();
        // equals on the literal tolerates a null intent or action; such results, including
        // cancelled ones, fall through to updateBookmarkState.
        if ("action_open_bookmark".equals(intent == null ? null : intent.getAction())) {
          BrowserBookmark bookmark = intent.getParcelableExtra("bookmark");
          if (bookmark != null) {
            // The URL goes into the view model's field first, then loadUrl is called with the web
            // view, as in the Enter-key path.
            browser.viewModel.url.set(bookmark.url);
            browser.viewModel.loadUrl(browser.webView);
            return;
          }
          // An open action with no bookmark extra does nothing, not even a bookmark-state refresh.
          return;
        }
        browser.updateBookmarkState();
        break;
    }
  }
}
