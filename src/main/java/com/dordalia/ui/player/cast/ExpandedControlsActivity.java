/*
 * onCreate takes the RemoteMediaClient of the current Cast session and closes at once if there is
 * no usable one. onResume registers a status callback and a Cast state listener, then redraws;
 * onPause removes both, so updates reach the screen only while it is in front. The button action
 * and the label both come from client.isPlaying(), so what a tap does matches what the button
 * says.
 */
package com.dordalia.ui.player.cast;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * The full-screen controls of what plays on the Cast device: the title of the receiver's current
 * item and a play/pause button, following the receiver's status. Without a connected Cast session
 * there is nothing to control and the screen closes, as it does when the session ends.
 */
public class ExpandedControlsActivity extends AppCompatActivity {

    /**
     * Set only when onCreate finds a connected session with a client. It stays null after the
     * early finish, which onResume and onPause check.
     */
    private RemoteMediaClient client;
    private TextView title;
    private Button playPause;
    /**
     * Each status change from the receiver redraws the title and the button label.
     */
    private final RemoteMediaClient.Callback statusCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            showStatus();
        }
    };
    private final CastStateListener castStateListener = state -> {
        // Any state other than CONNECTED, such as connecting or not connected, closes the screen.
        if (state != CastState.CONNECTED) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        if (session == null || !session.isConnected() || session.getRemoteMediaClient() == null) {
            // finish() does not end onCreate, so the return keeps setContentView and the view
            // lookups from running with client still null.
            finish();
            return;
        }
        setContentView(R.layout.activity_expanded_controls);
        client = session.getRemoteMediaClient();
        title = findViewById(R.id.cast_media_title);
        playPause = findViewById(R.id.cast_play_pause);
        playPause.setOnClickListener(v -> {
            if (client.isPlaying()) {
                client.pause();
            } else {
                client.play();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (client != null) {
            client.registerCallback(statusCallback);
            // Both registrations here are undone in onPause, so neither outlives the visible
            // screen.
            CastContext.getSharedInstance(this).addCastStateListener(castStateListener);
            // Redrawing at once covers status changes that came while the screen was paused and
            // not listening.
            showStatus();
        }
    }

    @Override
    protected void onPause() {
        if (client != null) {
            client.unregisterCallback(statusCallback);
            CastContext.getSharedInstance(this).removeCastStateListener(castStateListener);
        }
        super.onPause();
    }

    private void showStatus() {
        MediaInfo media = client.getMediaInfo();
        // With no media loaded, or media without metadata, the title is set to null, which a
        // TextView shows as empty.
        MediaMetadata metadata = media == null ? null : media.getMetadata();
        title.setText(metadata == null ? null : metadata.getString(MediaMetadata.KEY_TITLE));
        playPause.setText(client.isPlaying() ? R.string.cast_pause : R.string.cast_play);
    }
}
