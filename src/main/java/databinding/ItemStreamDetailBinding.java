/*
 * Collects the views of item_stream_detail. These are the poster, title, badge, genre, view-count
 * and overview texts; the play, watch, favourite, action, dialog and subscribe buttons; a tab
 * strip; an advertising image and container; a banner area with a separate slot for each banner
 * provider; and the toolbar with its back button and progress bar. The constructor resolves every
 * field by id on the inflated root in one pass, so later code reads fields instead of searching
 * the tree.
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
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.appnext.banners.BannerView;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/item_stream_detail.xml, found once when the layout is inflated. */
public class ItemStreamDetailBinding extends BaseBinding {
    public final LinearLayout contentLayout;
    public final ImageView imagePoster;
    public final TextView textTitle;
    public final TextView typeBadge;
    public final TextView textGenre;
    public final TextView textViews;
    public final TextView textOverview;
    public final MaterialButton playButton;
    public final MaterialButton watchButton;
    public final ImageButton favoriteButton;
    /** The favourite button, under the name the favourite state's code sets. */
    public final ImageView favoriteIcon;
    public final MaterialButton actionButton;
    public final MaterialButton dialogButton;
    public final MaterialButton subscribeButton;
    public final LinearLayout animeTab;
    public final ImageView adImage;
    public final FrameLayout adContainer;
    public final LinearLayout bannerLayout;
    /**
     * This banner slot is typed as a concrete banner view, so the banner is part of the layout
     * itself. Each slot below is instead a FrameLayout, a parent that a banner view can be added
     * to.
     */
    public final BannerView appnextBanner;
    public final FrameLayout facebookBannerContainer;
    public final FrameLayout ironSourceBannerContainer;
    public final FrameLayout maxBannerContainer;
    public final FrameLayout unityBannerContainer;
    public final FrameLayout vungleBannerContainer;
    public final ImageButton backButton;
    /**
     * The AppCompat Toolbar, named in full because it is not imported.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final ProgressBar progressBar;

    /**
     * Each findViewById yields null for an id missing from the inflated layout, so any field here
     * may be null.
     */
    public ItemStreamDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        imagePoster = root.findViewById(R.id.imagePoster);
        textTitle = root.findViewById(R.id.textTitle);
        typeBadge = root.findViewById(R.id.typeBadge);
        textGenre = root.findViewById(R.id.textGenre);
        textViews = root.findViewById(R.id.textViews);
        textOverview = root.findViewById(R.id.textOverview);
        playButton = root.findViewById(R.id.playButton);
        watchButton = root.findViewById(R.id.watchButton);
        favoriteButton = root.findViewById(R.id.favoriteButton);
        // This assigns the same object as favoriteButton rather than doing a second lookup. An
        // ImageButton is an ImageView, so no cast is needed, and a change made through either
        // field shows on the one view.
        favoriteIcon = favoriteButton;
        actionButton = root.findViewById(R.id.actionButton);
        dialogButton = root.findViewById(R.id.dialogButton);
        subscribeButton = root.findViewById(R.id.subscribeButton);
        animeTab = root.findViewById(R.id.animeTab);
        adImage = root.findViewById(R.id.adImage);
        adContainer = root.findViewById(R.id.adContainer);
        bannerLayout = root.findViewById(R.id.bannerLayout);
        appnextBanner = root.findViewById(R.id.appnextBanner);
        facebookBannerContainer = root.findViewById(R.id.facebookBannerContainer);
        ironSourceBannerContainer = root.findViewById(R.id.ironSourceBannerContainer);
        maxBannerContainer = root.findViewById(R.id.maxBannerContainer);
        unityBannerContainer = root.findViewById(R.id.unityBannerContainer);
        vungleBannerContainer = root.findViewById(R.id.vungleBannerContainer);
        backButton = root.findViewById(R.id.backButton);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * The return type drives generic inference in DataBindingUtil.inflate. If the binding built
     * for item_stream_detail is not this class, the cast inserted at this call fails with
     * ClassCastException.
     */
    public static ItemStreamDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_stream_detail, parent, attachToParent);
    }
}
