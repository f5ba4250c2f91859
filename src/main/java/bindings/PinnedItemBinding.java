/*
 * Holds the views of one pinned-title card: poster, names, badge, status and rating. Each is
 * looked up by id once in the constructor and exposed as a final field, so an adapter can fill a
 * recycled row without searching its views again.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.card.MaterialCardView;

/** Views of layout/item_pinned.xml, found once when the layout is inflated. */
public class PinnedItemBinding extends BaseBinding {
    /**
     * The card root, which callers can use for the click or selection state of the whole item.
     */
    public final MaterialCardView cardView;
    /**
     * coverView is a TextView, not an image, though it sits beside the poster; it takes text.
     */
    public final TextView coverView;
    public final ImageView posterView;
    public final TextView nameView;
    public final TextView titleView;
    public final TextView badgeView;
    public final TextView statusView;
    /**
     * A RatingBar, so callers must turn a score into its star scale before setting it.
     */
    public final RatingBar ratingBar;

    public PinnedItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardView = root.findViewById(R.id.cardView);
        coverView = root.findViewById(R.id.coverView);
        posterView = root.findViewById(R.id.posterView);
        nameView = root.findViewById(R.id.nameView);
        titleView = root.findViewById(R.id.titleView);
        badgeView = root.findViewById(R.id.badgeView);
        statusView = root.findViewById(R.id.statusView);
        ratingBar = root.findViewById(R.id.ratingBar);
    }

    /**
     * Inflates through DataBindingUtil, so the mapped binding for item_pinned must be this class.
     */
    public static PinnedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_pinned, parent, attachToParent);
    }
}
