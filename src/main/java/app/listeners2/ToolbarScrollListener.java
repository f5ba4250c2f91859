/*
 * Ties the series page toolbar to the scroll view's position, so that each scroll change recolors
 * the toolbar and hides or shows the title.
 */
package app.listeners2;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

public final class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final SerieDetailsActivity activity;
    public final Media media;

    @Override
    public final void onScrollChanged() {
        SerieDetailsActivity activity = this.activity;
        Media media = this.media;
        int scrollY = activity.binding.scrollView.getScrollY();
        String colorHex = "#E6070707";
        int color = Color.parseColor(colorHex);
        // Under 256 px the offset is ANDed into the alpha byte of 0xE6: scrollY 100 (0x64) gives
        // 0x64, while 25 (0x19) gives 0. From 256 on, the full color and the media name show.
        if (scrollY < 256) {
            // Toolbar alpha follows the scroll position
            color &= scrollY << 24 | 0xffffff;
            activity.binding.toolbarTitle.setText("");
            activity.binding.toolbarTitle.setVisibility(8);
        } else {
            activity.binding.toolbarTitle.setText(media.getName());
            activity.binding.toolbarTitle.setVisibility(0);
        }

        activity.binding.toolbar.setBackgroundColor(color);
    }

    public ToolbarScrollListener(SerieDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }
}
