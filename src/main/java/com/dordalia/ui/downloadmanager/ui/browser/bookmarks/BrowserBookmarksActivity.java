package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.core.RepositoryFactory;
import app.data.BrowserRepository;
import app.databinding.ActivityBrowserBookmarksBinding;
import app.download.callback.ActionDispatcher;
import app.ui.dialog.ResultCallback;
import app.ui.listeners.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The browser's bookmarks: a tap returns the bookmark to the browser ("action_open_bookmark"), a
 * long press deletes it.
 */
public class BrowserBookmarksActivity extends AppCompatActivity {
    /** Flag and request-code constants the listeners read. */
    public static final int INIT_FLAG = 0;
    public static final int REQUEST_CODE = 1;

    public ActivityBrowserBookmarksBinding binding;
    private BrowserRepository repository;
    private final BookmarksAdapter adapter = new BookmarksAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Opens the edit screen of a bookmark (popup menu, DispatchingCallback kind 0); its result is told in a snackbar. */
    public final ActivityResultLauncher<Intent> editBookmarkLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowserBookmarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bookmarksList.setLayoutManager(new LinearLayoutManager(this));
        binding.bookmarksList.setAdapter(adapter);
        repository = RepositoryFactory.getBrowserRepository(this);
        repository.observeBookmarks().observe(this, this::setBookmarks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    public void setBookmarks(List<BrowserBookmark> bookmarks) {
        adapter.setItems(bookmarks);
        binding.emptyView.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openBookmark(BrowserBookmark bookmark) {
        Intent intent = new Intent("action_open_bookmark");
        intent.putExtra("bookmark", bookmark);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void deleteBookmark(BrowserBookmark bookmark) {
        deleteBookmarks(Collections.singletonList(bookmark));
    }

    /** Deletes the bookmarks; the outcome is told in a snackbar (CallbackDispatcher kind 1, ActionDispatcher kind 1). */
    public void deleteBookmarks(List<BrowserBookmark> bookmarks) {
        disposables.add(repository.deleteBookmarks(bookmarks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, bookmarks, 1), new ActionDispatcher(this, bookmarks, 1)));
    }

    private final class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ViewHolder> {
        private final List<BrowserBookmark> items = new ArrayList<>();

        void setItems(List<BrowserBookmark> bookmarks) {
            items.clear();
            items.addAll(bookmarks);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browser_bookmark, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BrowserBookmark bookmark = items.get(position);
            holder.name.setText(bookmark.name);
            holder.url.setText(bookmark.url);
            holder.itemView.setOnClickListener(v -> openBookmark(bookmark));
            holder.itemView.setOnLongClickListener(v -> {
                deleteBookmark(bookmark);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        final class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView url;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.bookmarkName);
                url = itemView.findViewById(R.id.bookmarkUrl);
            }
        }
    }
}
