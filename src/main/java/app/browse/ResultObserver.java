/*
 * Handles LiveData results for six screens, chosen by kind, with the target and data cast to what
 * that kind expects. Kind 0 fills the networks grid or shows a no-results view. Kind 1 passes a
 * paged list to a recommended-items adapter. Kind 2 finishes a login attempt. Kind 3 fills the
 * favourites list. Kind 4 fills the player's related list. Kind 5 opens a plans dialog. A
 * mismatched target or data type throws ClassCastException on the first change.
 */
package app.browse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.networks.Network;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.player.activities.PlayerContentCallback;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.List;

import auth.LoginResponse;
import app.ui.listeners.SwitchDialogDismissListener;
import app.databinding.EmptyStateBinding;
import app.plans.ui.PlanAdapter;
import app.repository.ContentRepository;
import responses.CommentsResponse;
import app.http.interceptor.PaymentResult2;
import app.ui.watchlist.StreamingMediaAdapter;
import app.ui.watchlist.StreamingFavouritesFragment;
import dialogs.DialogHelper;
import app.util.SpacingItemDecoration;
import app.util.ImageLoader;
import androidx.paging.PagedList;

public final class ResultObserver implements Observer
{
    public final int kind;
    public final Object target;

    public ResultObserver(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data)
    {
        switch(kind)
        {
            case 0 :
            {
                NetworksFragment fragment = (NetworksFragment) target;
                GenresByID response = (GenresByID) data;
                // An empty network list only shows noResults and leaves the grid untouched.
                // getNetworks must not return null, or isEmpty throws.
                if (!response.getNetworks().isEmpty()) {
                    NetworksAdapter adapter = fragment.adapter;
                    List<Network> networks = response.getNetworks();
                    FragmentActivity activity = fragment.requireActivity();
                    ContentRepository repository = fragment.repository;
                    // Data, context and repository are all assigned before notifyDataSetChanged,
                    // because binding a row loads images with the adapter's context.
                    adapter.networks = networks;
                    adapter.context = activity;
                    adapter.clickListener = repository;
                    adapter.notifyDataSetChanged();
                    // Three columns, so for example seven networks take three rows: 3, 3 and 1.
                    fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(fragment.requireActivity(), 3));
                    // Runs for every non-empty response, so each new response adds another
                    // decoration.
                    fragment.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(fragment.requireActivity(), 0), true));
                    fragment.binding.recyclerView.setHasFixedSize(true);
                    fragment.binding.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.binding.noResults.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1 :
            {
                RecommendedObserver recommended = (RecommendedObserver) target;
                PagedList items = (PagedList) data;
                // Hands the page list to the adapter of the object RecommendedObserver holds as
                // owner.
                recommended.owner.adapter.submitList(items);
                break;
            }
            case 2 :
            {
                LoginActivity activity = (LoginActivity) target;
                PaymentResult2 result = (PaymentResult2) data;
                // The loader is shown before the result is checked. The failure branch restores
                // the form, so the loader stays only on success.
                activity.hideKeyboard();
                activity.formContainer.setVisibility(View.GONE);
                activity.loader.setVisibility(View.VISIBLE);
                if (result.status == PaymentResult2.ResultStatus.SUCCESS) {
                    // The token is saved before BaseActivity starts, then login is finished so
                    // Back does not return to it.
                    activity.tokenManager.saveToken((LoginResponse) result.data);
                    activity.startActivity(new Intent(activity, BaseActivity.class));
                    activity.finish();
                } else {
                    activity.formContainer.setVisibility(View.VISIBLE);
                    activity.loader.setVisibility(View.GONE);
                    DialogHelper.showError(activity);
                }
                break;
            }
            case 3 :
            {
                StreamingFavouritesFragment fragment = (StreamingFavouritesFragment) target;
                List list = (List) data;
                // The adapter is attached first, then given the list and context, and
                // notifyDataSetChanged makes it rebind with the new data.
                fragment.binding.recyclerView.setAdapter(fragment.mediaAdapter);
                StreamingMediaAdapter adapter = fragment.mediaAdapter;
                FragmentActivity activity = fragment.requireActivity();
                adapter.mediaList = list;
                adapter.context = activity;
                adapter.notifyDataSetChanged();
                EmptyStateBinding binding = fragment.binding;
                // Registers emptyView with the list so that view can stand in when the list has no
                // items.
                binding.recyclerView.setEmptyView(binding.emptyView);
                break;
            }
            case 4 :
            {
                PlayerContentCallback callback = (PlayerContentCallback) target;
                PagedList items = (PagedList) data;
                // A null list skips layout and submit, but the adapter is still attached below, so
                // the related list shows whatever it held before.
                if (items != null) {
                    EasyPlexPlayerActivity player = callback.holder.outer.controller.player;
                    player.binding.relatedList.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
                    EasyPlexPlayerActivity decorated = callback.holder.outer.controller.player;
                    decorated.binding.relatedList.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(decorated, 0), true));
                    callback.holder.outer.controller.player.relatedAdapter.submitList(items);
                }
                // The same player object as above, held as an EasyPlexMainPlayer. The assignment
                // compiles, so EasyPlexPlayerActivity is a subtype of EasyPlexMainPlayer.
                EasyPlexMainPlayer mainPlayer = callback.holder.outer.controller.player;
                mainPlayer.binding.relatedList.setAdapter(mainPlayer.relatedAdapter);
                break;
            }
            case 5 :
            {
                SettingsActivity activity = (SettingsActivity) target;
                CommentsResponse response = (CommentsResponse) data;
                // Builds a titleless dialog with a transparent background. Its layout params are
                // copied from the current window and then changed to full width and height with
                // bottom gravity.
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_plans_display);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                RecyclerView plansList = (RecyclerView) dialog.findViewById(R.id.recycler_view_plans);
                PlanAdapter planAdapter = new PlanAdapter();
                plansList.setHasFixedSize(true);
                plansList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                plansList.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(activity, 0), true));
                plansList.setAdapter(planAdapter);
                // Plans are set after the adapter is attached, together with the activity's
                // settingsManager.
                planAdapter.setPlans(response.getPlans(), activity.settingsManager);
                // The close button dismisses through SwitchDialogDismissListener kind 13.
                // setCancelable(true) also lets the Back key close the dialog.
                dialog.findViewById(R.id.bt_close).setOnClickListener(new SwitchDialogDismissListener(dialog, 13));
                dialog.show();
                // The prepared params are applied after show(), once the dialog window has been
                // displayed.
                dialog.getWindow().setAttributes(params);
                break;
            }
        }
    }
}
