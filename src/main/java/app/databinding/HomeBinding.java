/*
 * Finds every view of the home screen layout once, in the constructor, and keeps each in a final
 * field so callers reach views without repeated lookups. The root view is the drawer layout
 * itself, and the toolbar and its logo are grouped in the nested ToolbarLayout. Two fields are
 * second names for views already found. Nothing is bound through expressions, and the base class
 * keeps the binding inert. A lookup returns null when the layout has no view with that id, and the
 * field then stays null for the binding's life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dordalia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import me.relex.circleindicator.CircleIndicator2;

/** Views of layout/fragment_home.xml, found once when the layout is inflated. */
public class HomeBinding extends BaseBinding {
    /**
     * Not looked up: the constructor casts the inflated root to it, so the layout's top-level
     * element must be a DrawerLayout.
     */
    public final DrawerLayout drawerLayout;
    public final CoordinatorLayout mainContent;
    public final AppBarLayout appBar;
    public final ImageButton menuButton;
    public final ImageButton menuShortcut;
    public final SwipeRefreshLayout swipeRefresh;
    public final NestedScrollView scrollView;
    public final LinearLayout contentFrame;
    public final LinearLayout noticeLayout;
    public final TextView noticeText;
    public final ImageButton noticeClose;
    public final RecyclerView rvFeatured;
    public final CircleIndicator2 indicator;
    public final ImageView bannerImage;
    public final RecyclerView rvContent;
    public final MaterialButton homeButton;
    public final MaterialButton homeActionButton;
    public final MaterialButton homeItemButton;
    public final MaterialButton homeItemLink;
    public final MaterialButton homeLink;
    public final MaterialButton genresButton;
    public final MaterialButton castersButton;
    public final MaterialButton dialogButton;
    public final MaterialButton recommendedButton;
    public final MaterialButton actionButton;
    public final MaterialButton shortcutButton;
    public final MaterialButton shortcutLink;
    public final MaterialButton newThisWeekButton;
    public final RecyclerView rvTrending;
    public final RecyclerView rvTop;
    public final RecyclerView rvRecent;
    public final RecyclerView rvMedia;
    public final RecyclerView rvMedia3;
    public final TextView listTitle;
    public final RecyclerView rvList;
    public final RecyclerView rvGenreMedia;
    public final RecyclerView rvColumns;
    public final RecyclerView rvGenres;
    public final TextView networksTitle;
    public final RecyclerView rvNetworks;
    public final LinearLayout pinnedLayout;
    public final TextView pinnedTitle;
    public final RecyclerView rvPinned;
    public final TextView castTitle;
    public final RecyclerView rvCast;
    public final RecyclerView rvSections;
    public final RecyclerView rvViewer;
    public final LinearLayout showsSection;
    public final TextView episodesTitle;
    public final RecyclerView rvEpisodes;
    public final RecyclerView episodesList;
    public final TextView upcomingTitle;
    public final RecyclerView rvUpcoming;
    public final TextView adPresenterTitle;
    public final RecyclerView rvAdPresenter;
    public final FrameLayout maxNativeAdLayout;
    public final FrameLayout nativeAdContainer;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    /**
     * Looked up from the root like the rest, so it is found wherever it sits in the hierarchy,
     * inside mainContent or beside it in the drawer.
     */
    public final NavigationView navView;
    /**
     * An alias of rvFeatured, assigned at the end of the constructor.
     */
    public final RecyclerView featuredRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Grouped lookups for the toolbar and logo, built from the same root so both views come from
     * this layout.
     */
    public final ToolbarLayout toolbarLayout;

    public HomeBinding(DataBindingComponent component, View root) {
        // The base constructor tags the root with this binding, so DataBindingUtil can find the
        // binding from the view later.
        super(component, root);
        // A plain cast, not a lookup. If the root is any other view type, the constructor throws
        // ClassCastException and no binding is made.
        drawerLayout = (DrawerLayout) root;
        mainContent = root.findViewById(R.id.mainContent);
        appBar = root.findViewById(R.id.appBar);
        // Built before the other lookups. It runs its own findViewById calls for the toolbar and
        // logo on the same root.
        toolbarLayout = new ToolbarLayout(root);
        menuButton = root.findViewById(R.id.menuButton);
        menuShortcut = root.findViewById(R.id.menuShortcut);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        scrollView = root.findViewById(R.id.scrollView);
        contentFrame = root.findViewById(R.id.contentFrame);
        noticeLayout = root.findViewById(R.id.noticeLayout);
        noticeText = root.findViewById(R.id.noticeText);
        noticeClose = root.findViewById(R.id.noticeClose);
        rvFeatured = root.findViewById(R.id.rvFeatured);
        indicator = root.findViewById(R.id.indicator);
        bannerImage = root.findViewById(R.id.bannerImage);
        rvContent = root.findViewById(R.id.rvContent);
        homeButton = root.findViewById(R.id.homeButton);
        homeActionButton = root.findViewById(R.id.homeActionButton);
        homeItemButton = root.findViewById(R.id.homeItemButton);
        homeItemLink = root.findViewById(R.id.homeItemLink);
        homeLink = root.findViewById(R.id.homeLink);
        genresButton = root.findViewById(R.id.genresButton);
        castersButton = root.findViewById(R.id.castersButton);
        dialogButton = root.findViewById(R.id.dialogButton);
        recommendedButton = root.findViewById(R.id.recommendedButton);
        actionButton = root.findViewById(R.id.actionButton);
        shortcutButton = root.findViewById(R.id.shortcutButton);
        shortcutLink = root.findViewById(R.id.shortcutLink);
        newThisWeekButton = root.findViewById(R.id.newThisWeekButton);
        rvTrending = root.findViewById(R.id.rvTrending);
        rvTop = root.findViewById(R.id.rvTop);
        rvRecent = root.findViewById(R.id.rvRecent);
        rvMedia = root.findViewById(R.id.rvMedia);
        rvMedia3 = root.findViewById(R.id.rvMedia3);
        listTitle = root.findViewById(R.id.listTitle);
        rvList = root.findViewById(R.id.rvList);
        rvGenreMedia = root.findViewById(R.id.rvGenreMedia);
        rvColumns = root.findViewById(R.id.rvColumns);
        rvGenres = root.findViewById(R.id.rvGenres);
        networksTitle = root.findViewById(R.id.networksTitle);
        rvNetworks = root.findViewById(R.id.rvNetworks);
        pinnedLayout = root.findViewById(R.id.pinnedLayout);
        pinnedTitle = root.findViewById(R.id.pinnedTitle);
        rvPinned = root.findViewById(R.id.rvPinned);
        castTitle = root.findViewById(R.id.castTitle);
        rvCast = root.findViewById(R.id.rvCast);
        rvSections = root.findViewById(R.id.rvSections);
        rvViewer = root.findViewById(R.id.rvViewer);
        showsSection = root.findViewById(R.id.showsSection);
        episodesTitle = root.findViewById(R.id.episodesTitle);
        rvEpisodes = root.findViewById(R.id.rvEpisodes);
        episodesList = root.findViewById(R.id.episodesList);
        upcomingTitle = root.findViewById(R.id.upcomingTitle);
        rvUpcoming = root.findViewById(R.id.rvUpcoming);
        adPresenterTitle = root.findViewById(R.id.adPresenterTitle);
        rvAdPresenter = root.findViewById(R.id.rvAdPresenter);
        maxNativeAdLayout = root.findViewById(R.id.maxNativeAdLayout);
        nativeAdContainer = root.findViewById(R.id.nativeAdContainer);
        emptyImage = root.findViewById(R.id.emptyImage);
        emptyText = root.findViewById(R.id.emptyText);
        progressBar = root.findViewById(R.id.progressBar);
        navView = root.findViewById(R.id.navView);
        // These two are assigned last because a final field cannot be read in the constructor
        // before it is set. They take the same objects rvFeatured and swipeRefresh got above, with
        // no new lookup, so both names always refer to one view.
        featuredRecyclerView = rvFeatured;
        swipeRefreshLayout = swipeRefresh;
    }

    /**
     * Goes through DataBindingUtil rather than the constructor, so the binding returned is the one
     * the app's data binding mapper makes for fragment_home. The parent supplies layout params
     * and, when attachToParent is true, receives the inflated root.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
    }

    /** The toolbar part of the layout: the toolbar and the logo it shows. */
    public static class ToolbarLayout {
        public final Toolbar toolbar;
        public final ImageView logo;

        /**
         * Package-private, so only code in this package, here the HomeBinding constructor, creates
         * it. It searches the whole root, not only the toolbar.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            logo = root.findViewById(R.id.logo);
        }
    }
}
