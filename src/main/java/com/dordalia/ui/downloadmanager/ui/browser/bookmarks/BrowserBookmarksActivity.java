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
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.RepositoryFactory;
import app.data.BrowserRepository;
import app.databinding.ActivityBrowserBookmarksBinding;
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
        disposables.add(repository.deleteBookmarks(Collections.singletonList(bookmark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> Snackbar.make(binding.coordinatorLayout,
                                getResources().getQuantityString(R.plurals.browser_bookmark_deleted, 1), Snackbar.LENGTH_SHORT).show(),
                        error -> Snackbar.make(binding.coordinatorLayout,
                                getResources().getQuantityString(R.plurals.browser_bookmark_delete_failed, 1), Snackbar.LENGTH_SHORT).show()));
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
