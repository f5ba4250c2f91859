/*
 * Click listener for a featured item whose kind selects the action: kind 0 bookmarks the item
 * through the API with the logged-in user's access token, and any other kind fetches the full
 * media by slug. Both requests run on the IO scheduler, deliver on the main thread, and hand their
 * result to an observer built on the same host.
 */
package app.ui.handlers;

import android.view.View;

import com.dordalia.data.model.featureds.Featured;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class FeaturedBookmarkOrOpenClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaAdapter.MediaDetailsHost host;
    public final Featured featured;

    public FeaturedBookmarkOrOpenClickListener(MediaAdapter.MediaDetailsHost host4, Featured featured5, int i) {
        this.kind = i;
        this.host = host4;
        this.featured = featured5;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        switch (i) {
            case 0:
                final MediaAdapter.MediaDetailsHost discoveryHost2 = this.host;
                final Featured info2 = this.featured;
                // The featured id is sent as a string; cache() lets a second subscriber share one
                // request instead of repeating it.
                discoveryHost2.adapter.contentRepository.apiService.addBookmark(String.valueOf(info2.getFeaturedId()), discoveryHost2.adapter.loginManager.getToken().accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new BookmarkObserver(discoveryHost2));
                break;

            default:
                final MediaAdapter.MediaDetailsHost discoveryHost1 = this.host;
                final Featured info1 = this.featured;
                // The featured id itself is used as the slug for the lookup.
                discoveryHost1.adapter.contentRepository.fetchMediaBySlug(String.valueOf(info1.getFeaturedId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new FeaturedMediaObserver(discoveryHost1));
                break;
        }
    }
}
