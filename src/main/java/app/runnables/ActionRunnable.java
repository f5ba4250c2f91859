package app.runnables;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.watchlist.MovieAdapter;

/**
 * Runs shortly after a favourite movie's removal was sent: the row leaves the favourites list.
 * kind 3 is the movie row; target is its MovieAdapter.MovieViewHolder.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        MovieAdapter.MovieViewHolder holder = (MovieAdapter.MovieViewHolder) target;
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            holder.outer.movies.remove(position);
            holder.outer.notifyItemRemoved(position);
        }
    }
}
