// Stand-in for Cast's IntroductoryOverlay (the first-use hint around the cast button): show() lays a plain dimmed
// layer with the title text over the activity; a tap on it (or remove()) takes it away and reports it dismissed.
// A single-time overlay shows once for its menu item, remembered on the device as the real one does.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

public interface IntroductoryOverlay {

    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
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

        /**
         * The colour is kept but never read, so the layer is always drawn in 0xCC000000 black,
         * whereas the real overlay uses this colour.
         */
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
            String shownKey = "shown_" + (menuItem == null ? 0 : menuItem.getItemId());
            SharedPreferences shown = activity.getSharedPreferences("googlecast-introOverlayShown", 0);
            // A plain centred text layer with no highlight around the cast button, unlike the real
            // overlay, which rings the menu item's view.
            TextView layer = new TextView(activity);
            layer.setText(titleText);
            layer.setGravity(Gravity.CENTER);
            layer.setTextColor(Color.WHITE);
            layer.setBackgroundColor(0xCC000000);
            boolean once = singleTime;
            OnOverlayDismissedListener dismissedListener = listener;
            return new IntroductoryOverlay() {
                @Override
                public void show() {
                    if (layer.getParent() != null || (once && shown.getBoolean(shownKey, false))) {
                        return;
                    }
                    shown.edit().putBoolean(shownKey, true).apply();
                    layer.setOnClickListener(v -> remove());
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                @Override
                public void remove() {
                    if (layer.getParent() == null) {
                        return;
                    }
                    ((ViewGroup) layer.getParent()).removeView(layer);
                    if (dismissedListener != null) {
                        dismissedListener.onOverlayDismissed();
                    }
                }
            };
        }
    }
}
