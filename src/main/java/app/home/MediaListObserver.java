/*
 * A LiveData observer that sends one section of a CommentsResponse to one of three home adapters,
 * chosen by the constructor int: trending for 0, recommended for 1, and popular series for any
 * other value. Every branch follows the same steps. It casts the value, reads the matching list,
 * assigns that list and the current activity to the adapter's public fields, and calls
 * notifyDataSetChanged so the whole list rebinds.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import responses.CommentsResponse;
import app.ui.handlers.SectionAdapter;
import app.ui.handlers.RecommendedAdapter;
import app.ui.handlers.TrendingAdapter;

public final class MediaListObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public MediaListObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CommentsResponse mainModel = (CommentsResponse) obj;
                TrendingAdapter trendingAdapter = this.fragment.trendingAdapter;
                // The list is assigned by reference, not copied, so a null list from the response
                // reaches the adapter as null.
                List<Media> trendingList = mainModel.getTrending();
                // requireActivity() throws IllegalStateException if the fragment is detached,
                // which aborts the update before any adapter field changes.
                FragmentActivity trendingActivity = this.fragment.requireActivity();
                trendingAdapter.items = trendingList;
                trendingAdapter.context = trendingActivity;
                trendingAdapter.notifyDataSetChanged();
                break;
            case 1:
                CommentsResponse mainModel2 = (CommentsResponse) obj;
                RecommendedAdapter recommendedAdapter = this.fragment.recommendedAdapter;
                List<Media> recommendedList = mainModel2.getRecommended();
                FragmentActivity recommendedActivity = this.fragment.requireActivity();
                recommendedAdapter.items = recommendedList;
                recommendedAdapter.context = recommendedActivity;
                recommendedAdapter.notifyDataSetChanged();
                break;
            default:
                // The default branch takes every type other than 0 and 1, so an unexpected type
                // still updates the popular-series adapter.
                CommentsResponse mainModel3 = (CommentsResponse) obj;
                SectionAdapter popularSeriesAdapter = this.fragment.sectionAdapter;
                List<Media> popularSeriesList = mainModel3.getPopularSeries();
                FragmentActivity popularSeriesActivity = this.fragment.requireActivity();
                popularSeriesAdapter.items = popularSeriesList;
                popularSeriesAdapter.context = popularSeriesActivity;
                popularSeriesAdapter.notifyDataSetChanged();
                break;
        }
    }
}
