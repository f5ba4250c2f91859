package app.upcoming.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import responses.CommentsResponse;

/**
 * Fills the upcoming carousel once the upcoming titles arrive and hides the progress bar (kind 1,
 * the only kind its caller uses).
 */
public final class UpcomingObserver implements Observer<Object> {
    public final Object target;
    public final UpcomingAdapter adapter;
    public final int kind;

    public UpcomingObserver(Object target, UpcomingAdapter adapter, int kind) {
        this.target = target;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        UpcomingFragment fragment = (UpcomingFragment) target;
        CommentsResponse response = (CommentsResponse) value;
        fragment.binding.progressBar.setVisibility(View.GONE);
        adapter.items = response.getUpcoming();
        adapter.injector = fragment.injector;
        adapter.notifyDataSetChanged();
    }
}
