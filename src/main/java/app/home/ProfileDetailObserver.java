/*
 * Renders the user profile in the drawer header and starts payment checks, with the constructor's
 * id choosing among three branches. For id 0, an active page picks a payment flow by its payment
 * method and watches the result with another HomeFragment observer. It then loads the avatar with
 * Glide, fills the title, description and verification text, may show a blocking
 * email-verification dialog, and wires the header buttons; a null page puts the header back into
 * its loading state. Id 1 loads pinned media into its adapter, and any other id ends the session
 * at the splash screen. All branches work on the shared fragment's bindings, payment view model
 * and adapters.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.splash.SplashActivity;
import com.dordalia.util.GridItemImageView;

import java.util.List;

import app.ui.listeners.DismissDialogListener2;

import app.ui.handlers.PinnedMediaAdapter;

import app.click.ActionClickListener;
import app.util.ImageLoader;
import app.util.ImageTarget;
import responses.CommentsResponse;
import app.media.paging.MediaPage;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Observer shared by several HomeFragment sources; {@code id} selects the branch.
 */
public final class ProfileDetailObserver implements Observer {
    public final int id;
    public final HomeFragment fragment;

    public ProfileDetailObserver(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            HomeFragment fragment = this.fragment;
            MediaPage page = (MediaPage) obj;
            int requestCode = HomeFragment.requestCode;
            if (page != null) {
                // Only status 1 starts a payment check; every status still goes on to render the
                // header below.
                if (page.getStatus().intValue() == 1) {
                    // A null or empty method falls back to the "paypal" flow, whose result
                    // LatestObserver id 1 handles.
                    if (page.getPaymentMethod() == null || page.getPaymentMethod().isEmpty()) {
                        fragment.paymentViewModel.preparePaypal();
                        fragment.paymentViewModel.paypalResult.observe(fragment.getViewLifecycleOwner(), new LatestObserver(fragment, 1));
                    } else {
                        // Each method reads its result with a different observer: "paypal" uses
                        // GenreListObserver id 2, "stripe" prepares and starts its flow and uses
                        // CountObserver id 1, and any other string uses the paypal flow with
                        // MediaUpdateObserver id 2, which resets the subscription on an "expired"
                        // status. Every status-1 update registers one more observer.
                        if ("paypal".equals(page.getPaymentMethod())) {
                            fragment.paymentViewModel.preparePaypal();
                            fragment.paymentViewModel.paypalResult.observe(fragment.getViewLifecycleOwner(), new GenreListObserver(fragment, 2));
                        } else if ("stripe".equals(page.getPaymentMethod())) {
                            fragment.paymentViewModel.prepareStripe();
                            fragment.paymentViewModel.startStripe();
                            fragment.paymentViewModel.stripeResult.observe(fragment.getViewLifecycleOwner(), new CountObserver(fragment, 1));
                        } else {
                            fragment.paymentViewModel.preparePaypal();
                            fragment.paymentViewModel.paypalResult.observe(fragment.getViewLifecycleOwner(), new MediaUpdateObserver(fragment, 2));
                        }
                    }
                    fragment.drawerHeaderBinding.actionButton.setVisibility(0);
                }
                FragmentActivity activity = fragment.requireActivity();
                GridItemImageView posterView = fragment.drawerHeaderBinding.posterView;
                String imageUrl = page.getImageUrl();
                int placeholder = ImageLoader.placeholder;
                // The avatar is decoded as a bitmap, center-cropped and delivered to ImageTarget,
                // which receives the poster view and the activity.
                RequestBuilder request = Glide.with(activity).asBitmap().load(imageUrl).centerCrop();
                request.into(new ImageTarget(posterView, activity, posterView));
                fragment.adConfig.applyPage(page);
                fragment.drawerHeaderBinding.progressView.setVisibility(8);
                fragment.drawerHeaderBinding.titleText.setVisibility(0);
                fragment.drawerHeaderBinding.descriptionText.setVisibility(0);
                fragment.drawerHeaderBinding.descriptionText.setVisibility(0);
                fragment.drawerHeaderBinding.detailsCard.setVisibility(0);
                fragment.drawerHeaderBinding.homeButton.setVisibility(0);
                fragment.drawerHeaderBinding.posterView.setVisibility(0);
                fragment.drawerHeaderBinding.verifiedText.setVisibility(0);
                fragment.drawerHeaderBinding.titleText.setText(page.getTitle());
                fragment.drawerHeaderBinding.descriptionText.setText(page.getDescription());
                // A null verification timestamp shows "non verified" in red; any other value
                // counts as verified and is shown in green.
                if (page.getEmailVerifiedAt() == null) {
                    fragment.drawerHeaderBinding.verifiedText.setText(R.string.non_verified);
                    fragment.drawerHeaderBinding.verifiedText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.red_A700));
                } else {
                    fragment.drawerHeaderBinding.verifiedText.setText(R.string.verified);
                    fragment.drawerHeaderBinding.verifiedText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.light_green_400));
                }
                // The notice appears only when the optional flag is not 1, the required flag is 1
                // and the page has no verification timestamp; for example optional 0, required 1
                // and a null timestamp shows it.
                if (!(fragment.appSettings.getConfig().getEmailVerifyOptional() == 1) && fragment.appSettings.getConfig().getEmailVerifyRequired() == 1 && page.getEmailVerifiedAt() == null) {
                    Dialog dialog = new Dialog(fragment.requireActivity());
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_email_verify_notice);
                    // Not cancelable, so back presses and outside taps leave it open; bt_close
                    // gets its own dismiss listener below.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.gravity = 80;
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    TextView mailtitle = (TextView) dialog.findViewById(R.id.mailTitle);
                    Button resend = (Button) dialog.findViewById(R.id.resendTokenButton);
                    ImageButton close = (ImageButton) dialog.findViewById(R.id.bt_close);
                    Button restart = (Button) dialog.findViewById(R.id.btnRestart);
                    // The resend listener receives the fragment, the dialog, its title, all three
                    // buttons and the layout params; the restart button uses
                    // StreamingActionListener id 4.
                    resend.setOnClickListener(new ViewModelDialogListener(fragment, restart, resend, close, dialog, mailtitle, layoutParams));
                    restart.setOnClickListener(new StreamingActionListener(fragment, 4));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener2(dialog, 2));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                }
                // Status 0 shows the subscribe view and hides the action button; any other status
                // shows the action button instead, overriding the earlier status-1 setting.
                if (page.getStatus().intValue() == 0) {
                    fragment.drawerHeaderBinding.subscribeView.setVisibility(0);
                    fragment.drawerHeaderBinding.actionButton.setVisibility(8);
                } else {
                    fragment.drawerHeaderBinding.subscribeView.setVisibility(8);
                    fragment.drawerHeaderBinding.actionButton.setVisibility(0);
                }
                // setOnClickListener replaces the previous listener, so the action button always
                // acts on the newest page.
                fragment.drawerHeaderBinding.actionButton.setOnClickListener(new ActionClickListener(fragment, page, 1));
                fragment.drawerHeaderBinding.homeButton.setOnClickListener(new HomeActionListener(fragment, 3));
                return;
            }
            // A null page puts the header into its loading state: progress shown, profile views
            // hidden, the title cleared and the home button given a different listener.
            fragment.drawerHeaderBinding.subscribeView.setVisibility(8);
            fragment.drawerHeaderBinding.progressView.setVisibility(0);
            fragment.drawerHeaderBinding.titleText.setVisibility(8);
            fragment.drawerHeaderBinding.descriptionText.setVisibility(8);
            fragment.drawerHeaderBinding.descriptionText.setVisibility(8);
            fragment.drawerHeaderBinding.detailsCard.setVisibility(8);
            fragment.drawerHeaderBinding.posterView.setVisibility(8);
            fragment.drawerHeaderBinding.titleText.setText("");
            fragment.drawerHeaderBinding.titleText.setText("");
            fragment.drawerHeaderBinding.verifiedText.setVisibility(8);
            fragment.drawerHeaderBinding.homeButton.setVisibility(8);
            fragment.drawerHeaderBinding.homeButton.setOnClickListener(new RecommendedActionListener(fragment, 2));
        } else if (i != 1) {
            Fragment fragment = this.fragment;
            MediaPage page = (MediaPage) obj;
            int requestCode = HomeFragment.requestCode;
            // The page is never inspected, so any emission on this source, null included, ends the
            // session.
            ImageLoader.showToast(fragment.requireActivity(), "You Subscription has ended !");
            fragment.startActivity(new Intent(fragment.requireActivity(), SplashActivity.class));
            fragment.requireActivity().finish();
        } else {
            HomeFragment fragment = this.fragment;
            CommentsResponse response = (CommentsResponse) obj;
            PinnedMediaAdapter adapter = fragment.pinnedAdapter;
            List<Media> list = response.getPinned();
            FragmentActivity activity = fragment.requireActivity();
            // Pinned media and the context are set by assignment before notifyDataSetChanged
            // triggers the rebind.
            adapter.media = list;
            adapter.context = activity;
            adapter.notifyDataSetChanged();
        }
    }
}
