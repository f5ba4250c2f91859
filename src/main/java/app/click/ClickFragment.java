/*
 * The downloads tab takes the engine's downloads from AdMobShowListener's downloadsData, wraps
 * each DownloadInfo as an InfoAndPieces row and hands the rows to CallbackAdapter kind 0 with the
 * view model, which filters and sorts them on a computation thread before DownloadsAdapter shows
 * the result. The search box, the finished-only checkbox and the sort spinner only change fields
 * of viewModel.sortOptions and then run showDownloads again. A tap on a finished row opens a
 * player choice, and long presses build a selection kept in repository.selected with an action
 * mode. Delete answers come back through the two dialog event streams subscribed in onCreateView,
 * and those subscriptions live in disposables until onDestroyView clears them.
 */
package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.callback.AdMobShowListener;
import app.dispatch2.ViewEventDispatcher;
import app.download.callback.CallbackAdapter;
import app.download.filter.PieceFilter;
import app.listeners.DispatchingListener;
import app.status.StatusCode;
import app.ui.dialog.AddDownloadFragment;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogClickListener2;
import app.ui.listeners.MultiCallback2;
import app.util.DownloadItemComparator;
import app.util.DownloadSorting;
import app.util.SortCriteria;
import dialogs.BaseAlertDialog;
import dialogs.BaseDialogFragment;
import downloadlist.DeleteDownloadController;
import downloadlist.DownloadItemHandler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import selection.SelectionMode;
import settings.SettingsProvider;

/**
 * The downloads tab: the downloads of the engine with their progress, filtered (search, finished only) and sorted
 * through DownloadsViewModel (app.download.callback.CallbackAdapter's apply), a button to add a link and one to open
 * the in-app browser. A finished row opens the player choice; each row pauses or resumes, and deletes; rows picked
 * with a long press are deleted together (the download list page, SubscriptionStateObserver).
 */
public class ClickFragment extends SubscriptionStateObserver {
    /** The selection bar's delete item. */
    public static final int MENU_DELETE = 1;
    /**
     * Built once per fragment and holding the fragment, so rows can call askDelete, openDownload
     * and toggleSelected and read repository.selected.
     */
    private final DownloadsAdapter adapter = new DownloadsAdapter(this);
    public DownloadsViewModel viewModel;
    public DeleteDownloadController deleteController;
    /** The search of the filter step (app.listeners.DispatchingListener's test). */
    public final DownloadFilterState searchState = new DownloadFilterState(null, 0);
    /**
     * The last list from downloadsData. It starts empty, so a filter change made before the first
     * emission works on an empty list rather than on null.
     */
    private List<DownloadInfo> downloads = new ArrayList<>();
    /**
     * Shown only when the filtered and sorted list comes back empty.
     */
    private TextView empty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_downloads, container, false);
        // The view model is scoped to the fragment, so it outlives a recreated view. The null
        // check keeps the sort and filters chosen before and builds the defaults only the first
        // time.
        viewModel = new ViewModelProvider(this).get(DownloadsViewModel.class);
        if (viewModel.sortOptions == null) {
            // Default order is date added, ascending, since sortBy always sorts ascending.
            viewModel.sortOptions = new DownloadSortOptions(sortBy(DownloadSorting.SortComparator.DATE_ADDED));
        }
        deleteController = new DeleteDownloadController(requireContext());
        RecyclerView list = root.findViewById(R.id.downloadsList);
        empty = root.findViewById(R.id.downloadsEmpty);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        root.findViewById(R.id.addDownloadButton).setOnClickListener(v -> {
            // The tag check keeps a double tap from stacking a second add dialog on the first.
            if (getParentFragmentManager().findFragmentByTag("add_download_dialog") == null) {
                AddDownloadFragment.newInstance(new AddInitParams()).show(getParentFragmentManager(), "add_download_dialog");
            }
        });
        root.findViewById(R.id.openBrowserButton).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), BrowserActivity.class)));
        ((EditText) root.findViewById(R.id.downloadsSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchState is the object the DispatchingListener tests, so the query is written
                // before the new filter is set and the list is refreshed.
                searchState.searchQuery = s.toString();
                viewModel.sortOptions.searchFilter = new DispatchingListener(searchState, 0);
                showDownloads();
            }
        });
        ((CheckBox) root.findViewById(R.id.downloadsFinishedOnly)).setOnCheckedChangeListener((box, checked) -> {
            // Unchecking goes back to ACCEPT_ALL, so every status passes this step again.
            viewModel.sortOptions.statusFilter = checked ? PieceFilter.PIECE_STATUS : PieceFilter.ACCEPT_ALL;
            showDownloads();
        });
        ((Spinner) root.findViewById(R.id.downloadsSort)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes this array: 0 is date added, 1 is name, 2 is size.
                // The spinner's entries must come in this order and number no more than three.
                DownloadSorting.SortComparator[] columns = {DownloadSorting.SortComparator.DATE_ADDED,
                        DownloadSorting.SortComparator.NAME, DownloadSorting.SortComparator.SIZE};
                // Replaces only the comparator; the search and status filters set earlier stay in
                // sortOptions.
                viewModel.sortOptions.comparator = sortBy(columns[position]);
                showDownloads();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Observed with the view's lifecycle, so updates stop when the view is destroyed. Each
        // emission replaces the whole list and then reapplies the current filters and sort.
        AdMobShowListener.getInstance(requireContext()).downloadsData.observe(getViewLifecycleOwner(), infos -> {
            downloads = infos;
            showDownloads();
        });
        // the delete dialog's buttons go to MultiCallback2 kind 5
        disposables.add(BaseAlertDialog.buttonEvents().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback2(deleteController, 5)));
        // the picked rows' delete dialog goes to ViewEventDispatcher kind 2
        disposables.add(BaseDialogFragment.events.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewEventDispatcher(this, 2)));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the dialog subscriptions and any sort still in flight, so they don't
        // reach the views of a destroyed layout.
        disposables.clear();
    }

    private static DownloadItemComparator sortBy(DownloadSorting.SortComparator column) {
        // Every column is sorted ascending; there is no descending choice here.
        return new DownloadItemComparator(new DownloadSorting(column, SortCriteria.SortDirection.ASC));
    }

    /** Runs the engine's downloads through the view model's filters and sort, then lists them. */
    @SuppressWarnings("unchecked")
    public void showDownloads() {
        // Each row carries only its DownloadInfo, because the filter and sort steps here read only
        // info.
        List<InfoAndPieces> rows = new ArrayList<>();
        for (DownloadInfo info : downloads) {
            InfoAndPieces row = new InfoAndPieces();
            row.info = info;
            rows.add(row);
        }
        // The cast is needed because apply is untyped here. Each call adds a new disposable, so
        // every refresh is disposed together in onDestroyView.
        disposables.add(((Single<List<DownloadItem>>) new CallbackAdapter(viewModel, 0).apply(rows))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Runs on the main thread, because it touches the adapter and the empty view.
                    adapter.setItems(items);
                    empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> { }));
    }

    /** A finished download's player choice: the app's player, MX Player or VLC. */
    public void openDownload(DownloadInfo info) {
        Context context = requireContext();
        String url = "file".equals(info.dirPath.getScheme())
                ? Uri.fromFile(new File(info.dirPath.getPath(), info.fileName)).toString()
                : info.dirPath + "/" + Uri.encode(info.fileName);
        // The Download record is keyed by the mediaId when the download has one, else by the
        // engine's id as a string.
        Download download = new Download(info.mediaId != null ? info.mediaId : info.id.toString(), null, 0, info.fileName, url);
        DownloadItemMenu.Rows rows = new DownloadItemMenu.Rows(new SettingsProvider(context));
        DownloadItemHandler handler = new DownloadItemHandler(new DownloadItemMenu.Row(rows), context);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_bottom_stream);
        // Web cast is hidden, so only three choices remain.
        dialog.findViewById(R.id.webCast).setVisibility(View.GONE);
        dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogClickListener2(handler, url, download, dialog, 3));
        dialog.findViewById(R.id.mxPlayer).setOnClickListener(new DialogClickListener2(handler, download, context, dialog, 2));
        dialog.findViewById(R.id.vlc).setOnClickListener(new ActionClickListener(handler, url, download, context, dialog, 1));
        dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** A long press picks a row or drops it; while rows are picked the selection bar offers to delete them. */
    public void toggleSelected(DownloadItem item) {
        // Matching goes by id, not by identity. showDownloads builds new DownloadItem objects on
        // each refresh, so the same download can come back as a different object.
        List<DownloadItem> selected = repository.selected;
        if (!selected.removeIf(picked -> picked.info.id.equals(item.info.id))) {
            selected.add(item);
        }
        // Dropping the last picked row ends the action mode; its onDestroyActionMode then clears
        // the selection and resets selectionMode.
        if (selected.isEmpty()) {
            if (selectionMode != null) {
                selectionMode.finish();
            }
            return;
        }
        // Only one action mode is started; later picks only update its title.
        if (selectionMode == null) {
            selectionMode = new SelectionMode(requireActivity().startActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.download_delete);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false tells the system the menu built in onCreateActionMode is
                    // left unchanged.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
                    askDeleteSelected();
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Runs on every end of the mode, whether by back, by finish() or after
                    // deleting, so no stale picks survive into the next selection.
                    repository.selected.clear();
                    selectionMode = null;
                    adapter.notifyDataSetChanged();
                }
            }));
        }
        // With three rows picked, the title is downloads_selected formatted with 3.
        selectionMode.actionMode.setTitle(getString(R.string.downloads_selected, selected.size()));
        // Rebinds all rows so each one's activated state follows the new selection.
        adapter.notifyDataSetChanged();
    }

    /** Asks whether to delete the picked downloads (and their files); the answer comes to ViewEventDispatcher kind 2. */
    public void askDeleteSelected() {
        // The dialog is kept in deleteDialog. Its answer arrives on BaseDialogFragment.events, not
        // through a callback here.
        deleteDialog = BaseDialogFragment.newInstance(getString(R.string.downloads_delete_selected_title), null,
                R.layout.dialog_delete_download, getString(R.string.ok), getString(R.string.cancel), null, false);
        deleteDialog.show(getChildFragmentManager(), "delete_downloads_dialog");
    }

    /** Asks whether to delete the download (and its file); the answer comes to MultiCallback2 kind 5. */
    public void askDelete(DownloadInfo info) {
        // The controller holds the download to delete until the dialog answers. A second askDelete
        // before that replaces both the download and the dialog.
        deleteController.downloadToDelete = info;
        deleteController.deleteDialog = BaseAlertDialog.newInstance(getString(R.string.download_delete_title), info.fileName,
                R.layout.dialog_delete_download, getString(R.string.ok), getString(R.string.cancel), null, false);
        deleteController.deleteDialog.show(getChildFragmentManager(), "delete_download_dialog");
    }

    static final class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {
        private final ClickFragment fragment;
        private final List<DownloadItem> items = new ArrayList<>();

        DownloadsAdapter(ClickFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The rows are copied, so later changes to the passed list don't alter what is shown.
         */
        void setItems(List<DownloadItem> downloads) {
            items.clear();
            items.addAll(downloads);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_progress, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DownloadInfo info = items.get(position).info;
            android.content.Context context = holder.itemView.getContext();
            holder.name.setText(info.fileName);
            // A negative progress means unknown. The bar spins only while running and otherwise
            // shows 0, because Math.max clamps it.
            int progress = info.getProgress();
            holder.progress.setIndeterminate(progress < 0 && info.statusCode == StatusCode.STATUS_RUNNING);
            holder.progress.setProgress(Math.max(progress, 0));
            String done = Formatter.formatFileSize(context, info.downloadedBytes);
            // The error check comes first, so a failed download shows its message whatever else
            // its status says.
            if (StatusCode.isStatusError(info.statusCode)) {
                holder.status.setText(context.getString(R.string.download_status_failed, info.statusMsg));
            } else if (info.statusCode == StatusCode.STATUS_SUCCESS) {
                holder.status.setText(context.getString(R.string.download_status_done, done));
            } else if (info.statusCode == StatusCode.STATUS_RUNNING) {
                // An unknown total, which is negative, is shown as "?".
                holder.status.setText(context.getString(R.string.download_status_running, done,
                        info.totalBytes >= 0 ? Formatter.formatFileSize(context, info.totalBytes) : "?"));
            } else if (info.statusCode == StatusCode.STATUS_PAUSED) {
                holder.status.setText(context.getString(R.string.download_status_paused, done));
            } else if (info.statusCode == StatusCode.STATUS_WAITING_TO_RETRY) {
                holder.status.setText(R.string.download_status_waiting_to_retry);
            } else if (info.statusCode == StatusCode.STATUS_WAITING_FOR_NETWORK) {
                holder.status.setText(R.string.download_status_waiting_for_network);
            } else {
                holder.status.setText(R.string.download_status_pending);
            }
            boolean paused = info.statusCode == StatusCode.STATUS_PAUSED;
            // Finished downloads hide the button; the play icon appears only when paused.
            holder.pauseResume.setVisibility(StatusCode.isStatusFinished(info.statusCode) ? View.GONE : View.VISIBLE);
            holder.pauseResume.setImageResource(paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
            holder.pauseResume.setContentDescription(context.getString(paused ? R.string.download_resume : R.string.download_pause));
            // The engine gets only the id and decides itself whether this click pauses or resumes.
            holder.pauseResume.setOnClickListener(v -> AdMobShowListener.getInstance(context).pauseResume(info.id));
            holder.delete.setOnClickListener(v -> fragment.askDelete(info));
            // Only successful downloads open the player. Other rows set null, which also drops a
            // listener left on a recycled holder.
            holder.itemView.setOnClickListener(info.statusCode == StatusCode.STATUS_SUCCESS ? v -> fragment.openDownload(info) : null);
            DownloadItem item = items.get(position);
            // Picked rows are matched by id for the same reason as in toggleSelected.
            holder.itemView.setActivated(fragment.repository.selected.stream().anyMatch(picked -> picked.info.id.equals(info.id)));
            holder.itemView.setOnLongClickListener(v -> {
                fragment.toggleSelected(item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the row's views once per holder, so binding doesn't repeat findViewById.
         */
        static final class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final ProgressBar progress;
            final TextView status;
            final ImageButton pauseResume;
            final ImageButton delete;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.downloadName);
                progress = itemView.findViewById(R.id.downloadProgress);
                status = itemView.findViewById(R.id.downloadStatus);
                pauseResume = itemView.findViewById(R.id.downloadPauseResume);
                delete = itemView.findViewById(R.id.downloadDelete);
            }
        }
    }
}
