/*
 * Gives typed access to a media card's container, poster, premium badge and play button, each
 * found by id once in the constructor. Two extra fields repeat the container and poster under
 * other names, and rootView keeps the inflated root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;

/** Views of layout/item_media.xml, found once when the layout is inflated. */
public class ItemMediaBinding extends BaseBinding {
    public final LinearLayout itemContainer;
    public final ImageView posterImage;
    public final TextView premiumBadge;
    public final ImageButton playButton;
    public final LinearLayout mediaItem;
    public final ImageView mediaImage;
    public final View rootView;

    public ItemMediaBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemContainer = root.findViewById(R.id.itemContainer);
        posterImage = root.findViewById(R.id.posterImage);
        premiumBadge = root.findViewById(R.id.premiumBadge);
        playButton = root.findViewById(R.id.playButton);
        // mediaItem and mediaImage are not separate views: they reference the same objects as
        // itemContainer and posterImage, so a change made through either name shows on one view.
        mediaItem = itemContainer;
        mediaImage = posterImage;
        rootView = root;
    }

    public static ItemMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_media, parent, attachToParent);
    }
}
