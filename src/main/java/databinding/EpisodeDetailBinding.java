package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/item_episode_detail.xml, found once when the layout is inflated. */
public class EpisodeDetailBinding extends BaseBinding {
    public final TextView episodeTitle;
    /** The "up next" countdown and the button it clicks when it runs out (NextEpisodeTimer). */
    public final TextView upNextText;
    public final MaterialButton nextButton;

    public EpisodeDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        episodeTitle = root.findViewById(R.id.episodeTitle);
        upNextText = root.findViewById(R.id.upNextText);
        nextButton = root.findViewById(R.id.nextButton);
    }
}
