/*
 * Keeps the browser's address bar in step with its focus: it records the focus flag, rebuilds the
 * options menu, and shows the end icon only while focused with a non-empty URL.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;

public final class BrowserFocusListener implements View.OnFocusChangeListener {

  public final BrowserActivity activity;

  public BrowserFocusListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    BrowserActivity browser = activity;
    boolean showEndIcon = false;
    if (!hasFocus) {
      // Moves the cursor back to the start on blur, so a long address shows from its beginning.
      browser.addressInput.setSelection(0);
    }
    browser.addressBarFocused = hasFocus;
    browser.invalidateOptionsMenu();
    if (hasFocus && !TextUtils.isEmpty(browser.viewModel.url.get())) {
      showEndIcon = true;
    }
    browser.addressLayout.setEndIconVisible(showEndIcon);
  }
}
