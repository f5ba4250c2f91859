package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

import app.download.callback.AdMobShowListener;
import app.status.StatusCode;
import app.ui.dialog.AddDownloadFragment;

/**
 * The downloads tab: the downloads of the engine with their progress, a button to add a link and
 * one to open the in-app browser.
 */
public class ClickFragment extends Fragment {
    private final DownloadsAdapter adapter = new DownloadsAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_downloads, container, false);
        RecyclerView list = root.findViewById(R.id.downloadsList);
        TextView empty = root.findViewById(R.id.downloadsEmpty);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        root.findViewById(R.id.addDownloadButton).setOnClickListener(v -> {
            if (getParentFragmentManager().findFragmentByTag("add_download_dialog") == null) {
                AddDownloadFragment.newInstance(new AddInitParams()).show(getParentFragmentManager(), "add_download_dialog");
            }
        });
        root.findViewById(R.id.openBrowserButton).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), BrowserActivity.class)));
        AdMobShowListener.getInstance(requireContext()).downloadsData.observe(getViewLifecycleOwner(), downloads -> {
            adapter.setItems(downloads);
            empty.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }

    static final class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {
        private final List<DownloadInfo> items = new ArrayList<>();

        void setItems(List<DownloadInfo> downloads) {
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
            DownloadInfo info = items.get(position);
            android.content.Context context = holder.itemView.getContext();
            holder.name.setText(info.fileName);
            int progress = info.getProgress();
            holder.progress.setIndeterminate(progress < 0 && info.statusCode == StatusCode.STATUS_RUNNING);
            holder.progress.setProgress(Math.max(progress, 0));
            String done = Formatter.formatFileSize(context, info.downloadedBytes);
            if (StatusCode.isStatusError(info.statusCode)) {
                holder.status.setText(context.getString(R.string.download_status_failed, info.statusMsg));
            } else if (info.statusCode == StatusCode.STATUS_SUCCESS) {
                holder.status.setText(context.getString(R.string.download_status_done, done));
            } else if (info.statusCode == StatusCode.STATUS_RUNNING) {
                holder.status.setText(context.getString(R.string.download_status_running, done,
                        info.totalBytes >= 0 ? Formatter.formatFileSize(context, info.totalBytes) : "?"));
            } else {
                holder.status.setText(R.string.download_status_pending);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final ProgressBar progress;
            final TextView status;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.downloadName);
                progress = itemView.findViewById(R.id.downloadProgress);
                status = itemView.findViewById(R.id.downloadStatus);
            }
        }
    }
}
