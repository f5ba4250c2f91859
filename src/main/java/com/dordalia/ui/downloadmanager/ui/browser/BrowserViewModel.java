/*
 * Holds the in-app browser's state so that it outlives configuration changes. The state is the
 * address bound to the address field, the page and load states published as LiveData, a flag for a
 * stopped load, and the browser repository fetched when the model is built. loadUrl normalises the
 * typed address, writes it back into the field and hands it to the WebView the caller passes in.
 */
package com.dordalia.ui.downloadmanager.ui.browser;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.RepositoryFactory;
import app.data.BrowserRepository;

/** State of the in-app browser: the address, the page's load state and the bookmarks. */
public class BrowserViewModel extends AndroidViewModel {

    public enum PageState {
        PAGE_STARTED,
        PAGE_FINISHED
    }

    public enum LoadState {
        UNKNOWN,
        LOADING,
        LOADED
    }

    /** A request to open url in the browser. */
    public static class UrlEvent {
        public final String url;

        public UrlEvent(String url) {
            this.url = url;
        }
    }

    public final ObservableField<String> url = new ObservableField<>("");
    public final MutableLiveData<PageState> pageState = new MutableLiveData<>();
    /**
     * loadState starts as UNKNOWN, while pageState has no value until one is posted.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.UNKNOWN);
    /**
     * Cleared by loadUrl each time a new address is loaded.
     */
    public boolean loadingStopped;
    public final BrowserRepository repository;

    public BrowserViewModel(@NonNull Application application) {
        super(application);
        repository = RepositoryFactory.getBrowserRepository(application);
    }

    /** Loads the typed address; an address without a scheme is opened over https. */
    public void loadUrl(WebView webView) {
        String address = url.get();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        address = address.trim();
        if (!URLUtil.isNetworkUrl(address) && !URLUtil.isFileUrl(address) && !URLUtil.isAboutUrl(address)) {
            address = "https://" + address;
        }
        loadingStopped = false;
        // Writing the normalised address back makes the field show what was actually loaded.
        url.set(address);
        webView.loadUrl(address);
    }
}
