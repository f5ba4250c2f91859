package app.ui.watchlist;

import androidx.fragment.app.Fragment;

import com.dordalia.data.local.entity.Media;

import app.databinding.EmptyStateBinding;

/**
 * A favourites tab listing saved titles in a {@link MovieAdapter} grid; the list observers fill
 * its adapter and bind it to the list. A cell's remove action reaches it as the adapter's
 * listener, off the main thread.
 */
public class UpcomingFragment extends Fragment implements VisibilityListener {
    public MovieAdapter adapter;
    public EmptyStateBinding binding;

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Removes the title from the titles saved on the device. */
    @Override
    public void onMediaSelected(Media media) {
        adapter.posterLoader.mediaDao.delete(media);
    }
}
