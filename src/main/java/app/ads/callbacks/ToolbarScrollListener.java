/*
 * Fades in the movie details toolbar as the scroll view moves, and shows the media title once the
 * scroll offset reaches 256. On each scroll event it reads the binding's scroll position and sets
 * the toolbar's background color.
 */
package app.ads.callbacks;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

public final class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MovieDetailsActivity activity;
    public final Media media;

    public ToolbarScrollListener(MovieDetailsActivity movieDetailsActivity, Media media2) {
        this.activity = movieDetailsActivity;
        this.media = media2;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        int color;
        MovieDetailsActivity movieDetailsActivity = this.activity;
        Media media2 = this.media;
        int scrollY = movieDetailsActivity.binding.scrollView.getScrollY();
        int baseColor = Color.parseColor("#E6070707");
        // Below 256, scrollY << 24 stays within the alpha byte. ANDing it with the base alpha E6
        // gives 100 → 0x64, 200 → 0xC0, 25 → 0 (transparent).
        if (scrollY < 256) {
            // Toolbar alpha follows the scroll offset until it is fully shown
            color = baseColor & ((scrollY << 24) | 0xffffff);
            movieDetailsActivity.binding.toolbarTitle.setText("");
            movieDetailsActivity.binding.toolbarTitle.setVisibility(View.GONE);
        } else {
            // From 256 on, the toolbar uses the full base color, with alpha E6, and the title is
            // shown.
            color = Color.parseColor("#E6070707");
            movieDetailsActivity.binding.toolbarTitle.setText(media2.getTitle());
            movieDetailsActivity.binding.toolbarTitle.setVisibility(View.VISIBLE);
        }
        movieDetailsActivity.binding.toolbar.setBackgroundColor(color);
    }
}
