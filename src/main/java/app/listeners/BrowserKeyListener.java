/*
 * Turns Enter in the browser's address field into navigation: it drops focus, hides the soft
 * keyboard and asks the view model to load its URL into the web view.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;

import java.util.Objects;

public final class BrowserKeyListener implements View.OnKeyListener {

  public final BrowserActivity activity;

  public BrowserKeyListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    BrowserActivity browser = activity;
    int flag = BrowserActivity.FLAG_NONE;
    Objects.requireNonNull(browser);
    boolean handled = false;
    // Enter key pressed: hide the keyboard and load the typed address
    if (keyEvent.getAction() == 0 && keyCode == 66) {
      browser.addressLayout.clearFocus();
      ((InputMethodManager) browser.getSystemService("input_method")).hideSoftInputFromWindow(
          browser.addressInput.getWindowToken(), 0);
      browser.viewModel.loadUrl(browser.webView);
      handled = true;
    }
    return handled;
  }
}
