/*
 * Binds item_movie_detail, whose root is a CoordinatorLayout. It holds an app bar with toolbar,
 * title and back button; a scrolling body with poster, name, year, rating and overview; buttons
 * for favourite, action, download, comments, report and share; a resume section with progress and
 * remaining time; cast and related lists; several ad containers; a progress bar; and a snackbar
 * anchor. The constructor resolves every field once against the inflated root, which it requires
 * to be a CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/** Views of layout/item_movie_detail.xml, found once when the layout is inflated. */
public class MovieDetailBinding extends BaseBinding {
    public final CoordinatorLayout rootLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final LinearLayout headerLayout;
    public final ImageView imageMoviePoster;
    public final TextView movieName;
    public final TextView releaseYear;
    public final RatingBar ratingBar;
    public final TextView viewMovieRating;
    public final TextView movieOverview;
    public final ImageButton favoriteButton;
    public final MaterialButton actionButton;
    /** The back button: a play the VPN check blocks clicks it and so leaves the screen (ActionClickListener3). */
    public final ImageButton vpnButton;
    public final MaterialButton downloadButton;
    public final FrameLayout castView;
    public final ImageButton commentsButton;
    public final ImageButton reportButton;
    public final ImageButton shareButton;
    public final LinearLayout resumeLayout;
    public final TextView resumeTitle;
    public final LinearLayout resumeProgressLayout;
    public final ProgressBar resumeProgressBar;
    public final TextView timeRemaining;
    public final LinearLayout resumeProgress;
    /**
     * These two RecyclerViews, for cast and related titles, each need their own adapter and layout
     * manager before they show anything.
     */
    public final RecyclerView recyclerViewCast;
    public final RecyclerView relatedList;
    public final TextView noRelatedView;
    public final FrameLayout nativeAdContainer;
    public final FrameLayout adViewContainer;
    public final FrameLayout bannerContainer;
    public final FrameLayout unityBannerContainer;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final ImageButton backButton;
    public final TextView toolbarTitle;
    public final ProgressBar progressBar;
    /**
     * Typed as a plain View, so any kind of view carrying this id fits, and a Snackbar can be
     * anchored to it.
     */
    public final View snackbarAnchor;

    /**
     * A missing id leaves its field null, while an id bound to a view of another type throws
     * ClassCastException at its assignment.
     */
    public MovieDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root itself is cast rather than looked up, so inflating a layout whose top element
        // is not a CoordinatorLayout fails here with ClassCastException before any other field is
        // set.
        rootLayout = (CoordinatorLayout) root;
        scrollView = root.findViewById(R.id.scrollView);
        contentLayout = root.findViewById(R.id.contentLayout);
        headerLayout = root.findViewById(R.id.headerLayout);
        imageMoviePoster = root.findViewById(R.id.imageMoviePoster);
        movieName = root.findViewById(R.id.movieName);
        releaseYear = root.findViewById(R.id.releaseYear);
        ratingBar = root.findViewById(R.id.ratingBar);
        viewMovieRating = root.findViewById(R.id.viewMovieRating);
        movieOverview = root.findViewById(R.id.movieOverview);
        favoriteButton = root.findViewById(R.id.favoriteButton);
        actionButton = root.findViewById(R.id.actionButton);
        // This looks up R.id.backButton, the same id backButton uses below, so vpnButton and
        // backButton refer to one view. A later setOnClickListener through either field replaces
        // the listener set through the other.
        vpnButton = root.findViewById(R.id.backButton);
        downloadButton = root.findViewById(R.id.downloadButton);
        castView = root.findViewById(R.id.castView);
        commentsButton = root.findViewById(R.id.commentsButton);
        reportButton = root.findViewById(R.id.reportButton);
        shareButton = root.findViewById(R.id.shareButton);
        resumeLayout = root.findViewById(R.id.resumeLayout);
        resumeTitle = root.findViewById(R.id.resumeTitle);
        resumeProgressLayout = root.findViewById(R.id.resumeProgressLayout);
        resumeProgressBar = root.findViewById(R.id.resumeProgressBar);
        timeRemaining = root.findViewById(R.id.timeRemaining);
        resumeProgress = root.findViewById(R.id.resumeProgress);
        recyclerViewCast = root.findViewById(R.id.recyclerViewCast);
        relatedList = root.findViewById(R.id.relatedList);
        noRelatedView = root.findViewById(R.id.noRelatedView);
        nativeAdContainer = root.findViewById(R.id.nativeAdContainer);
        adViewContainer = root.findViewById(R.id.adViewContainer);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        unityBannerContainer = root.findViewById(R.id.unityBannerContainer);
        appBar = root.findViewById(R.id.appBar);
        toolbar = root.findViewById(R.id.toolbar);
        backButton = root.findViewById(R.id.backButton);
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
        progressBar = root.findViewById(R.id.progressBar);
        snackbarAnchor = root.findViewById(R.id.snackbarAnchor);
    }

    /**
     * Passing the parent lets the root's layout_ attributes be resolved against it even when
     * attachToParent is false.
     */
    public static MovieDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_movie_detail, parent, attachToParent);
    }
}
