package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.data.BrowserRepository;
import app.databinding.ActivityBrowserBookmarksBinding;
import app.download.callback.ActionDispatcher;
import app.listeners.MultiCallback;
import app.ui.bookmarks.DownloadViewModel;
import app.ui.dialog.ResultCallback;
import app.ui.listeners.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The browser's bookmarks (BookmarksListAdapter): a tap returns the bookmark to the browser
 * ("action_open_bookmark"), a long press offers to share, edit or delete it.
 */
public class BrowserBookmarksActivity extends AppCompatActivity
        implements BookmarkAdapter.BookmarkCallback, BrowserBookmarksAdapter.ClickListener {
    /** Flag and request-code constants the listeners read. */
    public static final int INIT_FLAG = 0;
    public static final int REQUEST_CODE = 1;

    public ActivityBrowserBookmarksBinding binding;
    private BrowserRepository repository;
    private final BookmarksListAdapter adapter = new BookmarksListAdapter(this);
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
        repository = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(DownloadViewModel.class).repository;
        // the list comes to setBookmarks through app.dispatch3.CallbackDispatcher kind 3
        repository.observeBookmarks().observe(this, new app.dispatch3.CallbackDispatcher(this, 3)::accept);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    public void setBookmarks(List<BrowserBookmark> bookmarks) {
        new MultiCallback(adapter, 1).accept(bookmarks);
        binding.emptyView.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Deletes the bookmarks; the outcome is told in a snackbar (CallbackDispatcher kind 1, ActionDispatcher kind 1). */
    public void deleteBookmarks(List<BrowserBookmark> bookmarks) {
        disposables.add(repository.deleteBookmarks(bookmarks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, bookmarks, 1), new ActionDispatcher(this, bookmarks, 1)));
    }
}
