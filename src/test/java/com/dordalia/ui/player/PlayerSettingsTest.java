/*
 * Drives the app end to end under Robolectric: the test picks values on the settings screen, opens
 * a movie from a deep link, taps play, chooses the first server and builds the player from the
 * intent that was started. Its assertions then read the player's subtitle view, resize layout and
 * renderers factory, partly through private fields by reflection. Each wait is asserted, so a
 * condition that never holds fails the test. Dialog lookups take the latest dialog, so the steps
 * must run strictly one after another.
 */
package com.dordalia.ui.player;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.settings.SettingsActivity;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player settings a user picks on the settings screen (subtitle size and background, aspect ratio, software
 * decoders) are the ones the player of the next movie is built with.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void thePlayerIsBuiltWithThePickedSettings() throws Exception {
        // The preference and the device id are written before startApp is called, so they are
        // already in place when the app starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-of-the-test");
        TestBackend.startApp();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // Items are matched by their exact text, so "24f" must be offered exactly as written; the
        // switch is clicked once, and the last assertion expects the prefer extension mode.
        pick(settings, R.id.currentSubtitleSize, "24f");
        pick(settings, R.id.subsBackgroundText, "Black");
        pick(settings, R.id.settings_aspect_ratio, "Zoom");
        settings.findViewById(R.id.switch_software_extensions).performClick();

        // The deep link is built from a system property; if it is unset, the string starts with
        // "null".
        String base = System.getProperty("dordalia.baseUrl");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "movie/1"))).setup().get();
        // The button is tapped only once the media has loaded and a click listener is set, so the
        // tap does not land on an idle button.
        assertTrue(TestBackend.waitFor(() -> details.media != null && details.binding.actionButton.hasOnClickListeners()));
        details.binding.actionButton.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first server is chosen; getView with a null convertView builds a fresh row to pass
        // to the click.
        servers.performItemClick(servers.getAdapter().getView(0, null, servers), 0, 0);
        // A one-element array lets the lambda keep the started intent, since lambdas capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null));
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, started[0]).setup().get();
        assertTrue(TestBackend.waitFor(() -> player.exoPlayer != null));

        SubtitleView subtitles = player.binding.playerView.getSubtitleView();
        // Size, unit and background come from private SubtitleView fields looked up by name; the
        // expected 24 sp matches the "24f" item picked earlier.
        assertEquals(TypedValue.COMPLEX_UNIT_SP, field(subtitles, "defaultTextSizeType"));
        assertEquals(24f, field(subtitles, "defaultTextSize"));
        assertEquals(Color.BLACK, ((CaptionStyleCompat) field(subtitles, "style")).backgroundColor);
        // The player view's first child is taken to be its AspectRatioFrameLayout.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                ((AspectRatioFrameLayout) ((ViewGroup) player.binding.playerView).getChildAt(0)).getResizeMode());
        assertEquals(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER, field(player.renderersFactory, "extensionRendererMode"));
    }

    /** Taps a settings row and picks an item of the list it opens. */
    private static void pick(SettingsActivity settings, int row, String item) throws Exception {
        settings.findViewById(row).performClick();
        // Requiring isShowing keeps a closed dialog from an earlier pick from being mistaken for
        // the new one.
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf turns a null item into "null"; the first matching row wins, and its
            // index serves as both position and id.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Reached only when no row's text equals the item.
        throw new AssertionError(item + " is not offered");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class, not its superclasses, and throws
        // NoSuchFieldException if the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
