/*
 * Holds the views of one episode row: an image, texts for the number, title and overview, a resume
 * progress bar with its remaining-time text, and two image buttons. Each view is found once by id
 * in the constructor. The progress bar and the time text are each exposed under two field names
 * that hold the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/row_player_episodes.xml, found once when the layout is inflated. */
public class EpisodeRowBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final ImageView episodeImage;
    public final TextView episodeNumber;
    public final TextView episodeTitle;
    public final TextView episodeOverview;
    public final ProgressBar resumeProgressBar;
    /**
     * Alias of resumeProgressBar; both names refer to one view, so a change made through either
     * shows on the same bar.
     */
    public final ProgressBar resumeProgress;
    public final TextView timeRemaining;
    /**
     * Alias of timeRemaining; the same TextView under a second name.
     */
    public final TextView remainingTime;
    /** The row's download button; the episode sheet's download icon clicks it too. */
    public final ImageButton actionButton;
    /** The row's menu (comments, mini play, report); shown by the lists that handle it. */
    public final ImageButton menuButton;

    public EpisodeRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemLayout = root.findViewById(R.id.itemLayout);
        episodeImage = root.findViewById(R.id.episodeImage);
        episodeNumber = root.findViewById(R.id.episodeNumber);
        episodeTitle = root.findViewById(R.id.episodeTitle);
        episodeOverview = root.findViewById(R.id.episodeOverview);
        resumeProgressBar = root.findViewById(R.id.resumeProgressBar);
        // Copied from the field rather than looked up again, so both aliases always hold the same
        // reference, null included.
        resumeProgress = resumeProgressBar;
        timeRemaining = root.findViewById(R.id.timeRemaining);
        remainingTime = timeRemaining;
        actionButton = root.findViewById(R.id.actionButton);
        menuButton = root.findViewById(R.id.menuButton);
    }

    public static EpisodeRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.row_player_episodes, parent, attachToParent);
    }
}
