/*
 * Raw-typed LiveData observer serving two feeds of the movie details screen, picked by kind. Kind
 * 0 builds the horizontal cast list, and any other kind refreshes the comments adapter. Each case
 * casts the emitted value to the type its kind expects. Results are kept on the activity in
 * streamResolver and playbackHelper, where other code reads them.
 */
package app.ads.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.CastAdapter;
import castdetails.CastDetailsState;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import responses.CommentsResponse;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

public final class MovieDetailsObserver implements Observer {
    public final int kind;
    public final MovieDetailsActivity activity;

    public MovieDetailsObserver(MovieDetailsActivity activity,
                             int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object parm1) {
        switch (this.kind) {
            case 0: {
                // Cast list
                CastDetailsState itemResponse = (CastDetailsState) parm1;
                // A new adapter is made on each emission and stored in activity.streamResolver
                // before being attached, so that field matches the adapter on screen.
                CastAdapter castAdapter = new CastAdapter(activity.appSettings, activity, activity.isAdReady);
                activity.streamResolver = castAdapter;
                castAdapter.casts = itemResponse.getCasts();
                castAdapter.notifyDataSetChanged();
                activity.binding.recyclerViewCast.setAdapter(activity.streamResolver);
                activity.binding.recyclerViewCast.setHasFixedSize(true);
                activity.binding.recyclerViewCast.setNestedScrollingEnabled(false);
                // The horizontal, non-reversed layout makes the cast row scroll sideways. With
                // nested scrolling off, vertical scrolling stays with the enclosing page.
                activity.binding.recyclerViewCast.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // Spacing is converted from 0 dp, so it is zero pixels on every screen density.
                activity.binding.recyclerViewCast.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(activity, 0), true));
                return;
            }
            default: {
                // Comments list
                CommentsResponse itemResponse = (CommentsResponse) parm1;
                // Unlike CommentsObserver, this branch does not reattach the adapter. It refills
                // and notifies the existing one, so the comments RecyclerView must already hold
                // playbackHelper.
                activity.playbackHelper.setItems(itemResponse.getComments(), activity, activity.mediaRepository, activity.adManager);
                activity.playbackHelper.notifyDataSetChanged();
                return;
            }
        }
    }

}
