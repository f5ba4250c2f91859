/*
 * Checks casting under Robolectric against the shared backend. Each test marks the licence
 * verified and opens a screen: a movie, a live stream, an anime, a home card or a notification
 * launch. It connects through that screen's cast button, plays a chosen link and inspects the
 * receiver's MediaStatus for content id, title, stream type or queue length. Helpers wait for link
 * dialogs and popup menus, pick entries by position or by text, and bind recycler rows without
 * layout. The CastContext session is one shared instance across screens and tests, so the After
 * hook ends it and waits for it to clear.
 */
package com.dordalia.ui.player.cast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.cast.queue.ui.QueueListViewActivity;
import com.dordalia.ui.player.cast.settings.CastPreference;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import app.home.HomeFragment;
import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting to the stand-in receiver: the user connects from a screen's cast button, then plays a title, which the
 * cast queue menu puts on the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for every test in the class, before any activity issues requests.
        TestBackend.start();
    }

    @After
    public void disconnect() throws Exception {
        // the receiver's session outlives a screen, as a real one does; the next test starts without one
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().endCurrentSession(true);
        // Waiting for no current session makes receiver() return null in the next test until that
        // test connects again. Its own assertions rely on this.
        TestBackend.waitFor(() -> CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager()
                .getCurrentCastSession() == null);
    }

    @Test
    public void movieIsCastFromItsDetails() throws Exception {
        // Puts the app past its licence check, the same state verified() writes in later tests.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"))).setup().get();
        // mediaRouteMenuItem must exist before the route action below can connect.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()
                && details.mediaRouteMenuItem != null));

        // Triggering the route menu item connects. A later call on a connected screen disconnects,
        // as liveStreamIsQueuedFromItsDetails relies on.
        details.binding.toolbar.getMenu().performIdentifierAction(R.id.media_route_menu_item, 0);
        assertTrue(TestBackend.waitFor(() -> details.castSession != null && details.castSession.isConnected()));
        // The Queue action must be visible once a session is connected.
        assertTrue(details.binding.toolbar.getMenu().findItem(R.id.action_show_queue).isVisible());

        details.binding.actionButton.performClick();
        // Play opens the cast queue popup menu instead of the phone player, because a session is
        // connected.
        clickPopupEntry("Play now");
        assertTrue(TestBackend.waitFor(() -> receiver() != null));
        MediaStatus status = receiver();
        // Exactly one item, because the After hook left the receiver empty before this test.
        assertEquals(1, status.getQueueItems().size());
        assertEquals(details.media.getTitle(), status.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, status.getPlayerState());
        // Play now also starts the expanded controls activity, recorded on the details screen's
        // shadow.
        assertEquals(ExpandedControlsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveStreamIsQueuedFromItsDetails() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // the app starts (home fetches the settings)
        TestBackend.startApp();
        String base = System.getProperty("dordalia.baseUrl");
        StreamingetailsActivity details = openStream();
        details.binding.toolbar.getMenu().performIdentifierAction(R.id.media_route_menu_item, 0);
        assertTrue(TestBackend.waitFor(() -> details.castSession != null && details.castSession.isConnected()));
        playStream(details, "Play now");
        assertTrue(TestBackend.waitFor(() -> receiver() != null));
        MediaInfo live = receiver().getMediaInfo();
        // The content id is the backend's base URL plus the stream path, sent as a live stream
        // type rather than buffered.
        assertEquals(base + "videos/live.m3u8", live.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, live.getStreamType());
        assertEquals("Open Field News", live.getMetadata().getString(MediaMetadata.KEY_TITLE));

        // play now opens the expanded controls, which show what the receiver plays
        Intent controls = shadowOf(details).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        // Built from the captured intent, because Robolectric only records started activities and
        // does not launch them.
        ExpandedControlsActivity expanded = Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup().get();
        assertEquals("Open Field News", ((TextView) expanded.findViewById(R.id.cast_media_title)).getText().toString());

        // the cast button's disconnect ends the session, and the controls close with it
        details.binding.toolbar.getMenu().performIdentifierAction(R.id.media_route_menu_item, 0);
        // The method reference is polled until the controls activity finishes after the
        // disconnect.
        assertTrue(TestBackend.waitFor(expanded::isFinishing));
    }

    @Test
    public void queueScreenListsWhatWasAddedToTheQueue() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        TestBackend.startApp();
        // connected from the movie's screen, the movie plays on the receiver
        MovieDetailsActivity movie = Robolectric.buildActivity(MovieDetailsActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(System.getProperty("dordalia.baseUrl") + "movie/1"))).setup().get();
        assertTrue(TestBackend.waitFor(() -> movie.media != null && movie.binding.actionButton.hasOnClickListeners()
                && movie.mediaRouteMenuItem != null));
        movie.binding.toolbar.getMenu().performIdentifierAction(R.id.media_route_menu_item, 0);
        assertTrue(TestBackend.waitFor(() -> movie.castSession != null && movie.castSession.isConnected()));
        // (with the backend's settings, play offers the movie's servers first)
        movie.binding.actionButton.performClick();
        // Picks the first server in the link dialog before the cast menu appears.
        pickLink(0);
        clickPopupEntry("Play now");
        assertTrue(TestBackend.waitFor(() -> receiver() != null));

        // the live stream's menu now offers the attached queue's entries; "Add to queue" appends the stream
        StreamingetailsActivity stream = openStream();
        // The session is already connected from the movie screen; this only waits for the stream
        // screen to pick it up.
        assertTrue(TestBackend.waitFor(() -> stream.castSession != null));
        playStream(stream, "Add to queue");
        assertEquals(stream.getString(R.string.queue_item_added_to_queue), ShadowToast.getTextOfLatestToast());
        // Appending grows the queue from one to two items.
        assertTrue(TestBackend.waitFor(() -> receiver().getQueueItems().size() == 2));
        // The current item is still the movie, so the append did not change what plays.
        assertEquals(movie.media.getTitle(), receiver().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));

        // the screen's "Queue" lists the receiver's queue in play order
        stream.binding.toolbar.getMenu().performIdentifierAction(R.id.action_show_queue, 0);
        Intent opened = shadowOf(stream).getNextStartedActivity();
        assertEquals(QueueListViewActivity.class.getName(), opened.getComponent().getClassName());
        QueueListViewActivity queue = Robolectric.buildActivity(QueueListViewActivity.class, opened).setup().get();
        // The rows collected under queue_list must read the movie and then the stream, matching
        // the order of the receiver's queue.
        assertEquals(List.of(movie.media.getTitle(), "Open Field News"),
                TestBackend.rows(queue.getWindow().getDecorView()).get("queue_list"));
        // and "Settings" tells the device is connected
        stream.binding.toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        CastPreference settings = Robolectric.buildActivity(CastPreference.class,
                shadowOf(stream).getNextStartedActivity()).setup().get();
        // The first preference's summary must read the connected-device string once a session
        // exists.
        assertEquals(settings.getString(R.string.cast_device_connected),
                settings.getPreferenceScreen().getPreference(0).getSummary().toString());
    }

    @Test
    public void animeEpisodeRowCastsItsResolvedHostLink() throws Exception {
        verified();
        TestBackend.startApp();
        // Only the id is set on the Media handed to the screen under "movie".
        Media anime = new Media();
        anime.id = "21";
        AnimeDetailsActivity details = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnimeDetailsActivity.class).putExtra("movie", anime)).setup().get();
        connect(details);
        // the first episode's video-host link (the second), resolved, goes to the row's cast queue menu
        bind(details.binding.recyclerView, 0).findViewById(R.id.itemLayout).performClick();
        // Index 1 picks the second link, the video-host one that the existing comment says gets
        // resolved.
        pickLink(1);
        assertPlaysNow("videos/sample.mp4", "Skyward Lantern");
        // the episode's name under the anime's, as a series row casts it
        assertEquals("The First Delivery", receiver().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
    }

    @Test
    public void continueWatchingSerieEpisodeCastsItsResolvedHostLink() throws Exception {
        verified();
        // the watch history the player stores for an episode played part-way
        History watched = new History("11", "11", null, "Low Tide", null, null);
        // Type "1" plus an episode id, unlike the "0" used by the movie history entries in the
        // tests below.
        watched.type = "1";
        watched.episodeId = "5001";
        storeHistory(watched);
        // storeHistory already started the app once to reach the database; this start returns the
        // screen whose cards read that history.
        BaseActivity base = TestBackend.startApp();
        connect(base);
        bind(base.findViewById(R.id.episodesList), 0).findViewById(R.id.playButton).performClick();
        pickLink(1);
        // The second link resolves to the HLS sample under the series' title.
        assertPlaysNow("videos/sample.m3u8", "Low Tide");
    }

    @Test
    public void continueWatchingMoviesWebCasterEntryOpensTheWebCaster() throws Exception {
        verified();
        History watched = new History("1", "1", null, "The Lighthouse Keeper's Map", null, null);
        watched.type = "0";
        storeHistory(watched);
        BaseActivity base = TestBackend.startApp();
        connect(base);
        View card = bind(base.findViewById(R.id.episodesList), 0);
        card.findViewById(R.id.playButton).performClick();
        pickLink(0);
        // This first cast fills the receiver's queue, so the card's second menu shows the web
        // caster entry.
        clickPopupEntry("Play now");
        assertTrue(TestBackend.waitFor(() -> receiver() != null));

        // with the movie queued, the card's menu hands it to the web caster and leaves the receiver's queue alone
        card.findViewById(R.id.playButton).performClick();
        pickLink(0);
        clickPopupEntry("Play on web caster");
        Intent started;
        // Drains recorded starts, skipping the expanded controls, until it reaches a view intent.
        // If none is recorded, started ends null and the package check fails.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !Intent.ACTION_VIEW.equals(started.getAction())) {
            // the expanded controls "Play now" opened
        }
        assertEquals("com.instantbits.cast.webvideo", started.getPackage());
        // Still one queue item, showing the web caster path left the receiver's queue untouched.
        assertEquals(1, receiver().getQueueItems().size());
    }

    @Test
    public void continueWatchingMoviePlaysWithoutServerSelection() throws Exception {
        verified();
        // Switches server selection off, and the returned Runnable restores the earlier value. The
        // finally block runs it so later tests see the backend's usual settings.
        Runnable restore = TestBackend.settings("server_selection", 0);
        try {
            History watched = new History("1", "1", null, "The Lighthouse Keeper's Map", null, null);
            watched.type = "0";
            storeHistory(watched);
            // the card's play starts the first link at once: in the app's player on the phone, on the receiver connected
            BaseActivity base = TestBackend.startApp();
            bind(base.findViewById(R.id.episodesList), 0).findViewById(R.id.playButton).performClick();
            Intent[] started = new Intent[1];
            assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity()) != null));
            // Without a session and with server selection off, play goes straight to the phone
            // player with no link dialog.
            assertEquals(EasyPlexMainPlayer.class.getName(), started[0].getComponent().getClassName());
            connect(base);
            bind(base.findViewById(R.id.episodesList), 0).findViewById(R.id.playButton).performClick();
            // No pickLink here: with server selection off, the cast popup shows directly once
            // connected.
            clickPopupEntry("Play now");
            assertTrue(TestBackend.waitFor(() -> receiver() != null));
            // The first link's content id is the MP4 sample.
            assertEquals(System.getProperty("dordalia.baseUrl") + "videos/sample.mp4", receiver().getMediaInfo().getContentId());
        } finally {
            restore.run();
        }
    }

    @Test
    public void featuredMovieCardCastsItsResolvedHostLink() throws Exception {
        verified();
        BaseActivity base = TestBackend.startApp();
        connect(base);
        bind(base.findViewById(R.id.rvContent), 0).findViewById(R.id.playButton).performClick();
        // Index 2 picks the third link, which plays the HLS sample under the featured movie's
        // title.
        pickLink(2);
        assertPlaysNow("videos/sample.m3u8", "The Lighthouse Keeper's Map");
    }

    @Test
    public void movieNotificationCastsALinkPastItsGenres() throws Exception {
        verified();
        TestBackend.startApp();
        // "Iron Meadow" has one genre and offers its HLS link second
        MovieNotificationLaunchActivity screen = Robolectric.buildActivity(MovieNotificationLaunchActivity.class,
                new Intent("com.dordalia.action.MOVIE_NOTIFICATION").putExtra("id", "2")).setup().get();
        // Connecting before the play button shows could race the screen's own loading.
        assertTrue(TestBackend.waitFor(() -> screen.binding.playButton.getVisibility() == View.VISIBLE));
        connect(screen);
        // connect() waits on the shared CastContext, so this also waits for the screen's own
        // castSession field to be set.
        assertTrue(TestBackend.waitFor(() -> screen.castSession != null));
        screen.binding.playButton.performClick();
        // Index 1 is the HLS link that this movie offers second.
        pickLink(1);
        assertPlaysNow("videos/sample.m3u8", "Iron Meadow");
    }

    private static void verified() {
        // Stores the licence marker that puts the app past its check, as each test needs before
        // opening a screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
    }

    /** Opens the live stream as the app's observers do: the stream the backend returns, under "movie". */
    private static StreamingetailsActivity openStream() throws Exception {
        // Fetches the stream's JSON over plain HTTP and parses it with Gson into the Media that
        // the screen expects as its extra.
        Media stream = new Gson().fromJson(new InputStreamReader(new URL(System.getProperty("dordalia.baseUrl")
                + "streaming/detail/31").openStream()), Media.class);
        StreamingetailsActivity details = Robolectric.buildActivity(StreamingetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamingetailsActivity.class).putExtra("movie", stream))
                .setup().get();
        // Waits for both the play listener and the route menu item, which callers use next.
        assertTrue(TestBackend.waitFor(() -> details.binding.playButton.hasOnClickListeners()
                && details.mediaRouteMenuItem != null));
        return details;
    }

    /** Plays the stream's first link, then picks this entry of the cast queue menu. */
    private static void playStream(StreamingetailsActivity details, String entry) throws Exception {
        details.binding.playButton.performClick();
        pickLink(0);
        clickPopupEntry(entry);
    }

    private static void pickLink(int position) throws Exception {
        // instanceof is false for null, so this also waits until any dialog exists; isShowing
        // skips one already dismissed.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ListView links = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Builds the row view from the adapter, because performItemClick needs a view and the
        // dialog's list may not be laid out. The position also serves as the id.
        links.performItemClick(links.getAdapter().getView(position, null, links), position, position);
        // Dismissing means the next pickLink's isShowing wait cannot match this dialog, which
        // stays the latest until another one shows.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Connects to the receiver from the screen's cast button. */
    private static void connect(Activity screen) throws Exception {
        // The options menu is created after setup, so it is polled before its route item is
        // triggered.
        assertTrue(TestBackend.waitFor(() -> shadowOf(screen).getOptionsMenu() != null));
        shadowOf(screen).getOptionsMenu().performIdentifierAction(R.id.media_route_menu_item, 0);
        // Checks the shared CastContext rather than a screen field, since BaseActivity and other
        // screens may not expose castSession.
        assertTrue(TestBackend.waitFor(() -> CastContext.getSharedInstance(RuntimeEnvironment.getApplication())
                .getSessionManager().getCurrentCastSession() != null));
    }

    /** The list's item at position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View bind(RecyclerView list, int position) throws Exception {
        // Waits until the adapter holds more than position items, so binding that index cannot go
        // out of range.
        assertTrue(TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a holder the way RecyclerView would, without layout. The returned view
        // is detached, but listeners set while binding still fire on performClick.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** "Play now" in the cast queue menu the pick offers puts this stream, under this title, on the receiver. */
    private static void assertPlaysNow(String path, String title) throws Exception {
        assertTrue(TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        // the web caster entry is offered only by the continue-watching movie's menu, which acts on it
        assertFalse(popupEntries().contains("Play on web caster"));
        clickPopupEntry("Play now");
        assertTrue(TestBackend.waitFor(() -> receiver() != null));
        // The content id is compared with the full URL: base URL plus the given path.
        assertEquals(System.getProperty("dordalia.baseUrl") + path, receiver().getMediaInfo().getContentId());
        assertEquals(title, receiver().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
    }

    /** What the stand-in receiver holds, or null without a session or before anything is loaded. */
    static MediaStatus receiver() {
        com.google.android.gms.cast.framework.CastSession session = CastContext
                .getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().getCurrentCastSession();
        // Null without a session. getMediaStatus itself stays null until the receiver has loaded
        // something.
        return session == null ? null : session.getRemoteMediaClient().getMediaStatus();
    }

    /** Taps the entry of the shown popup menu that reads this text. */
    static void clickPopupEntry(String text) throws InterruptedException {
        // indexOf gives -1 for an absent label, which the assertion reports with the text that was
        // sought.
        int entry = popupEntries().indexOf(text);
        assertTrue("no popup entry " + text, entry >= 0);
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Passes a null view and the adapter's id for that row, which is enough for the popup's
        // item listener.
        menu.performItemClick(null, entry, menu.getItemIdAtPosition(entry));
    }

    /** The entries of the popup menu, once one shows. */
    static List<String> popupEntries() throws InterruptedException {
        // Waits for a popup that is showing, since an earlier popup can remain the latest one
        // after it closes.
        assertTrue(TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        List<String> entries = new java.util.ArrayList<>();
        for (int entry = 0; entry < menu.getAdapter().getCount(); entry++) {
            // String.valueOf turns each adapter item into its label via toString, and a null item
            // becomes "null".
            entries.add(String.valueOf(menu.getAdapter().getItem(entry)));
        }
        return entries;
    }

    /**
     * Depth-first search returning the first ListView found, or null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Stores a history entry as the player would, through the app's own database. */
    private static void storeHistory(History watched) throws InterruptedException {
        // Reaches the repository through the home fragment, found by the tag equal to its simple
        // class name.
        HomeFragment home = (HomeFragment) TestBackend.startApp().getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getSimpleName());
        // The insert runs on a separate thread, and join blocks until it finishes, so the row
        // exists before the test starts the app again.
        Thread store = new Thread(() -> home.repository.historyDao.insert(watched));
        store.start();
        store.join();
    }
}
