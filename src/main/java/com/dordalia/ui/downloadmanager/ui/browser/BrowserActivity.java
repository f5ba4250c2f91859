/*
 * Hosts a WebView with an address field and an options menu for bookmarking, the bookmark list and
 * browser settings. Typed text flows into the view model's url, which openUrl loads, while
 * PageClient writes each started page's address back into the field and tracks the loading flag.
 * The bookmark menu item depends on inProgress, loading, addressBarFocused and bookmarked, all
 * read by onPrepareOptionsMenu after each invalidateOptionsMenu. Bookmark work runs on the io
 * scheduler, reports on the main thread and is held in one CompositeDisposable cleared on destroy.
 */
package com.dordalia.ui.downloadmanager.ui.browser;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;

import app.listeners.BrowserFocusListener;
import app.listeners.BrowserLongClickListener;
import app.listeners.BrowserKeyListener;
import app.listeners.ResultDispatcher;
import app.listeners.SettingsResultListener;
import app.ui.dialog.AddDownloadFragment;
import app.util.Utils;
import common.DialogResultListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The in-app browser: an address bar over a WebView, bookmarks kept in the download manager's
 * database, and files the page offers for download handed to the add-download dialog. A long-pressed
 * link's menu (app.listeners.BrowserContextMenuDialog) reports its pick here.
 */
public class BrowserActivity extends AppCompatActivity implements DialogResultListener {
    /** Flag and request-code constants the listeners read. */
    public static final int FLAG_NONE = 0;
    public static final int REQUEST_CODE = 1;
    public static final int requestCode = REQUEST_CODE;

    /**
     * Item ids start at Menu.FIRST; onOptionsItemSelected compares against them and
     * onPrepareOptionsMenu finds the bookmark item by MENU_BOOKMARK.
     */
    private static final int MENU_BOOKMARK = Menu.FIRST;
    private static final int MENU_BOOKMARKS = Menu.FIRST + 1;
    private static final int MENU_SETTINGS = Menu.FIRST + 2;

    public BrowserViewModel viewModel;
    public WebView webView;
    public TextInputEditText addressInput;
    public TextInputLayout addressLayout;
    public CoordinatorLayout coordinatorLayout;
    /**
     * When true, page starts leave the address text alone and the bookmark item is disabled.
     */
    public boolean addressBarFocused;
    /**
     * Whether the current address is bookmarked, as last read from the repository; it picks the
     * menu title and whether toggleBookmark adds or removes.
     */
    public boolean bookmarked;
    /**
     * True from onPageStarted to onPageFinished, and disables the bookmark item meanwhile.
     */
    public boolean loading;
    /**
     * True while a bookmark add or remove is pending, so the item cannot start a second one.
     */
    public boolean inProgress;
    private ProgressBar pageProgress;
    private ActivityResultLauncher<Intent> bookmarksLauncher;
    /** The browser's settings page; back from it, the browser is built again with them (SettingsResultListener). */
    private ActivityResultLauncher<Intent> settingsLauncher;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        viewModel = new ViewModelProvider(this).get(BrowserViewModel.class);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        addressLayout = findViewById(R.id.addressLayout);
        addressInput = findViewById(R.id.addressInput);
        pageProgress = findViewById(R.id.pageProgress);
        webView = findViewById(R.id.webView);

        // The view model outlives configuration changes, so the field is refilled with the last
        // address rather than left empty.
        addressInput.setText(viewModel.url.get());
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including setText from openUrl and onPageStarted, is copied into
                // viewModel.url, which updateBookmarkState reads.
                viewModel.url.set(s.toString());
            }
        });
        addressInput.setOnKeyListener(new BrowserKeyListener(this));
        addressInput.setOnFocusChangeListener(new BrowserFocusListener(this));
        // Both launchers are registered during onCreate, as the Activity Result API requires
        // registration before the activity starts.
        bookmarksLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultDispatcher(this, 0));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultListener(this, 0));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        // a long press on a link or an image offers to copy, open or share it
        webView.setOnLongClickListener(new BrowserLongClickListener(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pageProgress.setProgress(newProgress);
            }
        });
        // Files the page offers go to addDownload with a name guessed from the URL,
        // Content-Disposition and MIME type; contentLength is not used.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                addDownload(url, userAgent, URLUtil.guessFileName(url, contentDisposition, mimeType)));

        // A restored state brings back the WebView's history; otherwise a URL in the launching
        // intent is opened, and with neither nothing is loaded.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (getIntent().getData() != null) {
            openUrl(getIntent().getDataString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list so onCreate can restore it.
        webView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending bookmark work before destroying the WebView keeps its callbacks from
        // touching the activity afterwards.
        disposables.clear();
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void openUrl(String url) {
        // Setting the field also fires the TextWatcher, which stores the same url again; the view
        // model then loads it into webView.
        viewModel.url.set(url);
        addressInput.setText(url);
        viewModel.loadUrl(webView);
    }

    private void addDownload(String url, String userAgent, String fileName) {
        AddInitParams init = new AddInitParams();
        init.url = url;
        init.userAgent = userAgent;
        // The page shown when the download starts becomes the referer.
        init.referer = webView.getUrl();
        init.fileName = fileName;
        AddDownloadFragment.newInstance(init).show(getSupportFragmentManager(), "add_download_dialog");
    }

    /** The link menu's pick: download, copy or share the link. */
    @Override
    public void onDialogResult(Intent intent, DialogResult result) {
        // The picked link arrives in the url extra and the choice as the intent's action; an
        // unknown action does nothing.
        String url = intent.getStringExtra("url");
        if ("action_download".equals(intent.getAction())) {
            // No file name is passed, so it stays null for the dialog to fill; the WebView's own
            // user agent is sent.
            addDownload(url, webView.getSettings().getUserAgentString(), null);
        } else if ("action_copy".equals(intent.getAction())) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(url, url));
            Snackbar.make(coordinatorLayout, R.string.browser_link_copied, Snackbar.LENGTH_SHORT).show();
        } else if ("action_share".equals(intent.getAction())) {
            startActivity(Intent.createChooser(Utils.makeShareIntent(url), getString(R.string.share_via)));
        }
    }

    public void openBookmark(BrowserBookmark bookmark) {
        openUrl(bookmark.url);
    }

    public void onPageFinished() {
        updateBookmarkState();
    }

    /** Reads whether the current address is bookmarked. */
    public void updateBookmarkState() {
        // Reads viewModel.url, which follows the address field, not webView.getUrl(); an empty
        // address leaves bookmarked as it was.
        String url = viewModel.url.get();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The lookup runs on the io scheduler and the result is applied on the main thread, where
        // the menu is redrawn; a failed lookup leaves the flag unchanged.
        disposables.add(viewModel.repository.isBookmarked(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isBookmarked -> {
                    bookmarked = isBookmarked;
                    invalidateOptionsMenu();
                }, error -> { }));
    }

    private void toggleBookmark() {
        // This uses the WebView's current URL, and its title and the current time go into the
        // bookmark built below.
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        inProgress = true;
        invalidateOptionsMenu();
        BrowserBookmark bookmark = new BrowserBookmark(url, webView.getTitle(), System.currentTimeMillis());
        // The direction is fixed before the async call, e.g. bookmarked true means remove, and on
        // completion bookmarked becomes false whatever happened meanwhile.
        boolean remove = bookmarked;
        // ignoreElement turns the delete's result into a Completable like addBookmark's, so one
        // subscribe handles both branches.
        disposables.add((remove
                ? viewModel.repository.deleteBookmarks(Collections.singletonList(bookmark)).ignoreElement()
                : viewModel.repository.addBookmark(bookmark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    inProgress = false;
                    bookmarked = !remove;
                    invalidateOptionsMenu();
                    if (!remove) {
                        Snackbar.make(coordinatorLayout, R.string.browser_bookmark_added, Snackbar.LENGTH_SHORT).show();
                    }
                }, error -> {
                    // On failure only the pending flag is cleared; bookmarked keeps its old value.
                    inProgress = false;
                    invalidateOptionsMenu();
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The bookmark item starts with the add title; onPrepareOptionsMenu switches it to remove
        // when bookmarked is true.
        menu.add(Menu.NONE, MENU_BOOKMARK, Menu.NONE, R.string.browser_menu_add_bookmark);
        menu.add(Menu.NONE, MENU_BOOKMARKS, Menu.NONE, R.string.browser_menu_bookmarks);
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, R.string.browser_menu_settings);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmark = menu.findItem(MENU_BOOKMARK);
        bookmark.setTitle(bookmarked ? R.string.browser_menu_remove_bookmark : R.string.browser_menu_add_bookmark);
        // Any one of the three flags greys the item out, e.g. loading true alone disables it.
        bookmark.setEnabled(!inProgress && !loading && !addressBarFocused);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_BOOKMARK) {
            toggleBookmark();
            return true;
        }
        if (item.getItemId() == MENU_BOOKMARKS) {
            bookmarksLauncher.launch(new Intent(this, BrowserBookmarksActivity.class));
            return true;
        }
        if (item.getItemId() == MENU_SETTINGS) {
            settingsLauncher.launch(new Intent(this, BrowserSettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Follows links inside the browser and keeps the address bar and load state current. */
    private final class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loading = true;
            // While addressBarFocused is false the field shows the page now loading, and through
            // the TextWatcher viewModel.url follows it, redirects included.
            if (!addressBarFocused) {
                addressInput.setText(url);
            }
            viewModel.loadState.setValue(BrowserViewModel.LoadState.LOADING);
            viewModel.pageState.setValue(BrowserViewModel.PageState.PAGE_STARTED);
            pageProgress.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            pageProgress.setVisibility(View.GONE);
            viewModel.loadState.setValue(BrowserViewModel.LoadState.LOADED);
            viewModel.pageState.setValue(BrowserViewModel.PageState.PAGE_FINISHED);
            invalidateOptionsMenu();
            // Once a page has loaded, the bookmark state is read again for the address now shown.
            BrowserActivity.this.onPageFinished();
        }
    }
}
