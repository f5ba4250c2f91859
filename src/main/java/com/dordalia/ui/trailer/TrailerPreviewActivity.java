package com.dordalia.ui.trailer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import settings.SettingsProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.util.ImageLoader;
import app.ui.listeners.DispatchingObserver;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import java.util.List;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class TrailerPreviewActivity extends AppCompatActivity implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;
    public SettingsProvider settingsProvider;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /** The same settings, under the name the media observer (DispatchingObserver kind 3) reads. */
    public SettingsProvider settingsManager;
    public Media media;
    private LinearLayout content;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected when the screen is created; the media observer reads it as settingsManager.
        settingsManager = settingsProvider;
        // The title a featured card opened the screen with: DispatchingObserver kind 3 plays its
        // trailer and fills the screen.
        new DispatchingObserver(this, 3).onChanged(getIntent().getParcelableExtra("movie"));
    }

    /** The screen's column of views (poster, title, genres, overview), built on first use. */
    private LinearLayout content() {
        if (content == null) {
            content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            setContentView(content);
        }
        return content;
    }

    private void addText(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        content().addView(view);
    }

    /** Plays the trailer at url: a YouTube id or page outside, a file in the app's player. */
    public void playTrailer(String url, String title, String backdrop, boolean youtube) {
        ImageLoader.playTrailer(this, url, title, backdrop, settingsProvider, youtube ? "youtube" : "url");
    }

    /** Source "All": the YouTube trailer when there is one, else the direct URL. */
    public void playAllTrailers(String youtubeTrailer, String title, String backdrop, String trailerUrl) {
        if (youtubeTrailer != null && !youtubeTrailer.isEmpty()) {
            playTrailer(youtubeTrailer, title, backdrop, true);
        } else {
            playTrailer(trailerUrl, title, backdrop, false);
        }
    }

    public void showPoster(String posterPath) {
        ImageView view = new ImageView(this);
        content().addView(view);
        ImageLoader.loadImage(this, view, posterPath);
    }

    public void showTitle(String title) {
        addText(title);
    }

    public void showGenres(List<Genre> genres) {
        if (genres == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (Genre genre : genres) {
            names.append(names.length() > 0 ? ", " : "").append(genre.getName());
        }
        addText(names);
    }

    public void showOverview(String overview) {
        addText(overview);
    }

    /** The back action of the bar closes the screen. */
    public void initActions() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initToolbar() {
        if (getSupportActionBar() != null && media != null) {
            getSupportActionBar().setTitle(media.getTitle());
        }
    }

    public void bindMedia(Media media) {
        this.media = media;
        initToolbar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The trailer's resolved-links request of this screen; the quality picker it feeds
     * (TrailerOrStreamClickListener kind 0) starts the player from its activity.
     */
    public class ResolveCallback {
        public final TrailerPreviewActivity activity = TrailerPreviewActivity.this;
    }

    /** The same request as the trailer-quality sheet reaches it (StreamChoiceListener kind 1). */
    public class TrailerLinkCallback extends ResolveCallback {
        public final TrailerPreviewActivity outer = TrailerPreviewActivity.this;
    }
}
