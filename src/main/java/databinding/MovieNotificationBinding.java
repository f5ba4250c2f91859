/*
 * Binds activity_movie_notification, a CoordinatorLayout screen with a toolbar, progress bar,
 * poster, title, overview and play button. Unlike the other bindings here, inflate skips the data
 * binding library. It inflates the layout directly with no parent and builds the binding itself
 * with a null component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/activity_movie_notification.xml, found once when the layout is inflated. */
public class MovieNotificationBinding extends BaseBinding {
    public final CoordinatorLayout castContainer;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final ImageView imageMoviePoster;
    public final TextView textMovieTitle;
    public final TextView textOverview;
    public final MaterialButton playButton;

    public MovieNotificationBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is the container itself and must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        castContainer = (CoordinatorLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progressBar);
        imageMoviePoster = root.findViewById(R.id.imageMoviePoster);
        textMovieTitle = root.findViewById(R.id.textMovieTitle);
        textOverview = root.findViewById(R.id.textOverview);
        playButton = root.findViewById(R.id.playButton);
    }

    public static MovieNotificationBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ size attributes are not applied, so the view
        // takes its size from whatever adds it, such as setContentView.
        return new MovieNotificationBinding(null, inflater.inflate(R.layout.activity_movie_notification, null, false));
    }
}
