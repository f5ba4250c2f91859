/*
 * Shows cast members in a paged RecyclerView list: the DiffUtil callback lets PagedListAdapter
 * compare incoming pages, onCreateViewHolder inflates each row and onBindViewHolder fills its
 * photo, name and role and wires a click. Each row animates once, the first time a position beyond
 * all earlier ones is bound. A scroll listener, added only while the adapter is attached to a
 * RecyclerView, turns off the staggered delay after the first change of scroll state.
 */
package app.observers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.credits.Cast;

import app.util.ImageLoader;
import app.util.ItemAnimations;

import org.jetbrains.annotations.NotNull;

import app.ui.listeners.ItemActionListener;
import androidx.paging.PagedListAdapter;


public class CastAdapter extends PagedListAdapter {

    /**
     * Contents are compared with Cast.equals, and identity by comparing the old cast's id, turned
     * into a String, with the new cast's id.
     */
    public static final DiffUtil.ItemCallback<Cast> CAST_DIFF_CALLBACK =
            new DiffUtil.ItemCallback() {
                @SuppressLint("DiffUtilEquals")
                @Override
                public boolean areContentsTheSame(Object oldItem, @NotNull Object newItem) {
                    return ((Cast) oldItem).equals((Cast) newItem);
                }
                @Override
                public boolean areItemsTheSame(Object oldItem, Object newItem) {
                    Cast oldCast = (Cast) oldItem;
                    Cast newCast = (Cast) newItem;
                    return String.valueOf(oldCast.getId()).equals(newCast.getId());
                }
            };

    public final Context context;
    /**
     * Animation resource that ItemAnimations.animate applies to each newly reached row.
     */
    public final int itemAnimRes;
    
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate. After binding 0 to
     * 5, rebinding 3 skips the animation since 3 is not above 5, while binding 6 animates it and
     * raises the mark to 6.
     */
    public int lastAnimatedPosition = -1;
    /**
     * While true, animate receives the row's position; after the first scroll-state change it
     * receives -1.
     */
    public boolean animateItems = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            // Once the user scrolls, items are no longer animated with a staggered delay
            animateItems = false;
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    public CastAdapter(Context context, int itemAnimRes) {
        super(CAST_DIFF_CALLBACK);
        this.context = context;
        this.itemAnimRes = itemAnimRes;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll state change counts, including the start of a drag. The listener is added on
        // attach and removed on detach.
        recyclerView.addOnScrollListener(scrollListener);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder holder1 = (CastViewHolder) holder;
        Cast cast = (Cast) getItem(position);

        // A null item clears the recycled holder's image, text and click listener.
        if (cast != null) {
            ImageLoader.loadImage(context, holder1.photoView, cast.getImagePath());
            
            View itemView = holder1.itemView;
            if (position > lastAnimatedPosition) {
                int animPos = animateItems ? position : -1;
                ItemAnimations.animate(itemView, animPos, itemAnimRes);
                lastAnimatedPosition = position;
            }

            holder1.nameView.setText(cast.getName());

            // A gender of 1 shows the actress label; any other value, including 0, shows the actor
            // label.
            if(cast.getGender() == 1) {
                holder1.roleView.setText(R.string.actress);
            } else {
                holder1.roleView.setText(R.string.actor);
            }

            // Each bind attaches a fresh ItemActionListener with action 1, carrying this adapter
            // and the bound cast.
            holder1.rootLayout.setOnClickListener(new ItemActionListener(this, cast, 1));
        } else {
            holder1.photoView.setImageDrawable(null);
            holder1.nameView.setText(null);
            holder1.roleView.setText(null);
            holder1.rootLayout.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and leaves adding it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_popular_casters, parent, false);
        return new CastViewHolder(view);
    }

    /**
     * Looks up the row's four views once, so binds reuse them without searching the layout again.
     */
    public static class CastViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView, roleView;
        public final ImageView photoView;
        public final ConstraintLayout rootLayout;

        public CastViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.casttitle);
            roleView = itemView.findViewById(R.id.mgenres);
            photoView = itemView.findViewById(R.id.itemCastImage);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
