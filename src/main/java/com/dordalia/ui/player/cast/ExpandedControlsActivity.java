package com.dordalia.ui.player.cast;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import cast.CastQueueHelper;

/**
 * The full-screen controls of what plays on the Cast device: shows the title of the current queue
 * item. Without a connected Cast session there is nothing to control and the screen closes.
 */
public class ExpandedControlsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        if (session == null || !session.isConnected()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_expanded_controls);
        CastQueueHelper queueHelper = CastQueueHelper.getInstance(this);
        int position = queueHelper.getPositionByItemId(queueHelper.getCurrentItemId());
        if (position >= 0) {
            MediaInfo media = queueHelper.getItem(position).getMedia();
            MediaMetadata metadata = media == null ? null : media.getMetadata();
            if (metadata != null) {
                ((TextView) findViewById(R.id.cast_media_title)).setText(metadata.getString(MediaMetadata.KEY_TITLE));
            }
        }
    }
}
