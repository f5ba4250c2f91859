// Stand-in for Cast's IntroductoryOverlay (the first-use hint around the cast button).
// No receiver device can be had, so the cast button is hidden and the overlay draws nothing: show() ends it at once,
// reporting it dismissed on the main thread; a single-time overlay shows once per process.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import java.util.HashSet;
import java.util.Set;

public interface IntroductoryOverlay {

    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
        private static final Set<Integer> SHOWN_SINGLE_TIME = new HashSet<>();

        private final Activity activity;
        private final MenuItem menuItem;
        private String titleText;
        private int overlayColor;
        private boolean singleTime;
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MenuItem menuItem) {
            this.activity = activity;
            this.menuItem = menuItem;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOverlayColor(int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        public Builder setSingleTime() {
            this.singleTime = true;
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            int anchorId = menuItem == null ? 0 : menuItem.getItemId();
            boolean once = singleTime;
            OnOverlayDismissedListener dismissedListener = listener;
            return new IntroductoryOverlay() {
                private boolean showing;

                @Override
                public void show() {
                    if (showing || (once && !SHOWN_SINGLE_TIME.add(anchorId))) {
                        return;
                    }
                    showing = true;
                    new Handler(Looper.getMainLooper()).post(this::remove);
                }

                @Override
                public void remove() {
                    if (!showing) {
                        return;
                    }
                    showing = false;
                    if (dismissedListener != null) {
                        dismissedListener.onOverlayDismissed();
                    }
                }
            };
        }
    }
}
