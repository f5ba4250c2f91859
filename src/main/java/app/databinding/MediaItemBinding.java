/*
 * Gives the views of one media card layout to the code that fills it, using fifteen findViewById
 * lookups in the constructor. Every other field is an alias that references one of those same
 * views, or the root, under another name. A text, visibility or listener change made through any
 * alias therefore lands on the shared view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;

/** Views of layout/media_item.xml, found once when the layout is inflated. */
public class MediaItemBinding extends BaseBinding {
    public final LinearLayout itemContainer;
    public final ImageView posterView;
    public final TextView title;
    public final TextView tagline;
    public final TextView genreLabel;
    public final TextView badge;
    public final TextView newBadge;
    public final RatingBar ratingBar;
    public final TextView adView;
    public final ImageButton button;
    /** The featured and continue-watching cards' play button and the featured card's trailer button (hidden elsewhere). */
    public final ImageButton playButton;
    public final ImageButton trailerButton;
    /** The card's action button under the name the featured watchlist toggle sets. */
    public final ImageButton watchlistIcon;
    /** The same button under the names the featured favourite toggle and the favourite state observer set. */
    public final ImageButton favoriteIcon;
    public final ImageButton favoriteButton;
    /**
     * posterImage and poster are assigned posterView rather than looked up, so they are the same
     * ImageView.
     */
    public final ImageView posterImage;
    public final ImageView poster;
    /**
     * titleText and name alias title; subtitleText and subtitle alias tagline; genre aliases
     * genreLabel.
     */
    public final TextView titleText;
    public final TextView name;
    public final TextView subtitleText;
    public final TextView subtitle;
    public final TextView genre;
    /**
     * statusView aliases badge, while badgeView and featuredBadge alias newBadge, so these are two
     * distinct badge views.
     */
    public final TextView statusView;
    public final TextView badgeView;
    public final TextView featuredBadge;
    /** The resume bar: its layout, the watched percent and the time left. */
    public final LinearLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView timeRemaining;
    /**
     * progressContainer and remainingTime are the resume bar's layout and time text again.
     */
    public final LinearLayout progressContainer;
    public final TextView remainingTime;
    /** The resume bar under the names the resume observers (app.playback.ResumeProgress*) set. */
    public final LinearLayout resumeLayout;
    public final ProgressBar resumeProgressBar;
    public final TextView progressText;
    /**
     * rating aliases ratingBar, infoLabel and info alias adView, and itemRoot aliases
     * itemContainer.
     */
    public final RatingBar rating;
    public final TextView infoLabel;
    public final TextView info;
    public final LinearLayout itemRoot;
    /**
     * root keeps the inflated root; the constructor parameter of the same name shadows it, hence
     * this.root on assignment.
     */
    public final View root;

    public MediaItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        itemContainer = root.findViewById(R.id.itemContainer);
        posterView = root.findViewById(R.id.posterView);
        title = root.findViewById(R.id.title);
        tagline = root.findViewById(R.id.tagline);
        genreLabel = root.findViewById(R.id.genreLabel);
        badge = root.findViewById(R.id.badge);
        newBadge = root.findViewById(R.id.newBadge);
        ratingBar = root.findViewById(R.id.ratingBar);
        adView = root.findViewById(R.id.adView);
        button = root.findViewById(R.id.button);
        playButton = root.findViewById(R.id.playButton);
        trailerButton = root.findViewById(R.id.trailerButton);
        // The watchlist, favourite and favourite-button names all point to the one button found
        // above, so the card has a single action button behind all three names.
        watchlistIcon = button;
        favoriteIcon = button;
        favoriteButton = button;
        // The layout id is resumeProgress though the field is named progressLayout; renaming the
        // id in the layout must be matched here.
        progressLayout = root.findViewById(R.id.resumeProgress);
        progressBar = root.findViewById(R.id.progressBar);
        timeRemaining = root.findViewById(R.id.timeRemaining);
        // Aliases must come after the lookups they copy. Java rejects reading a blank final field
        // before it is assigned, so a wrong order fails to compile.
        progressContainer = progressLayout;
        remainingTime = timeRemaining;
        resumeLayout = progressLayout;
        resumeProgressBar = progressBar;
        progressText = timeRemaining;
        posterImage = posterView;
        poster = posterView;
        titleText = title;
        name = title;
        subtitleText = tagline;
        subtitle = tagline;
        genre = genreLabel;
        statusView = badge;
        badgeView = newBadge;
        featuredBadge = newBadge;
        rating = ratingBar;
        infoLabel = adView;
        info = adView;
        itemRoot = itemContainer;
        this.root = root;
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.media_item, parent, attachToParent);
    }
}
