/*
 * Opens a link context menu dialog when a long press in the browser's web view lands on an image
 * or link, passing the hit URL to the dialog through its arguments.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;

public final class BrowserLongClickListener implements View.OnLongClickListener {

  public final BrowserActivity activity;

  public BrowserLongClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override public final boolean onLongClick(View view) {
    BrowserActivity browser = activity;
    WebView.HitTestResult hitTestResult = browser.webView.getHitTestResult();
    boolean handled = true;
    int type = hitTestResult.getType();
    // Image, anchor and image-anchor hits open the link context menu
    if (type == 5 || type == 7 || type == 8) {
      String extra = hitTestResult.getExtra();
      // A hit with no URL still returns true, so no menu appears and the long press counts as
      // consumed.
      if (extra != null) {
        BrowserContextMenuDialog browserContextMenuDialog = new BrowserContextMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", extra);
        browserContextMenuDialog.setArguments(bundle);
        browserContextMenuDialog.show(browser.getSupportFragmentManager(), "context_menu_dialog");
      }
    } else {
      // Returning false for other hit types lets the web view's default long-press handling run.
      handled = false;
    }
    return handled;
  }
}
