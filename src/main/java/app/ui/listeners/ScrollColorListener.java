/*
 * Fades in the anime details toolbar as the page scrolls, and shows the media name once the page
 * has scrolled far enough.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

public final class ScrollColorListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AnimeDetailsActivity activity;
    public final Media media;

    public ScrollColorListener(AnimeDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        AnimeDetailsActivity animeDetailsActivity = this.activity;
        Media media = this.media;
        int scrollY = animeDetailsActivity.binding.scrollView.getScrollY();
        int parseColor = Color.parseColor("#E6070707");
        // Below 256 px the colour's alpha byte becomes 0xE6 AND scrollY, and the title is cleared
        // and set GONE. For example, scrollY 100 (0x64) gives alpha 0x64, and scrollY 25 (0x19)
        // gives 0. From 256 up, the full colour and the name are shown.
        if (scrollY < 256) {
            parseColor &= (scrollY << 24) | 16777215;
            animeDetailsActivity.binding.titleText.setText("");
            animeDetailsActivity.binding.titleText.setVisibility(8);
        } else {
            animeDetailsActivity.binding.titleText.setText(media.getName());
            animeDetailsActivity.binding.titleText.setVisibility(0);
        }
        animeDetailsActivity.binding.toolbar.setBackgroundColor(parseColor);
    }
}
