/*
 * Holds the views of one live-TV row in the player: layout, poster, title, subtitle and play
 * button. Each is found once by id in the constructor for the adapter to fill.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/row_player_livetv.xml, found once when the layout is inflated. */
public class RowPlayerLiveTvBinding extends BaseBinding {
    public final LinearLayout liveTvLayout;
    public final ImageView poster;
    public final TextView title;
    public final TextView subtitle;
    /**
     * An ImageButton; the owner sets its click listener, since this binding sets none.
     */
    public final ImageButton playButton;

    public RowPlayerLiveTvBinding(DataBindingComponent component, View root) {
        super(component, root);
        liveTvLayout = root.findViewById(R.id.liveTvLayout);
        poster = root.findViewById(R.id.poster);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        playButton = root.findViewById(R.id.playButton);
    }

    /**
     * Returns the binding the data-binding mapper makes for row_player_livetv; with attachToParent
     * false, the caller adds the root, as a list adapter must.
     */
    public static RowPlayerLiveTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.row_player_livetv, parent, attachToParent);
    }
}
