package cast;

import android.content.Context;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's view of the play queue on the Cast receiver (one per process): a copy of the queue of
 * the running session's remote media client, kept up to date from its status. The queue is
 * detached while the receiver holds no queue (no session, or nothing loaded yet); a session end
 * detaches and empties it. Screens listing the queue are told of each change through their
 * QueueListener.
 */
public final class CastQueueHelper {

    /** Told when the queue or its state changes. */
    public interface QueueListener {
        void refreshAdapter();
    }

    private static CastQueueHelper instance;

    /** The queue items, in play order (one list under the names its callers use). */
    public final List<MediaQueueItem> items = new ArrayList<>();
    public final List<MediaQueueItem> queue = items;
    public final List<MediaQueueItem> queueItems = items;

    /** Whether the queue belongs to no receiver (three names for one state, kept equal). */
    public boolean detached = true;
    public boolean queueDetached = true;
    public boolean active = true;

    private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    private QueueListener listener;

    private final RemoteMediaClient.Callback remoteCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onQueueStatusUpdated() {
            sync(session);
        }
    };
    private CastSession session;

    private CastQueueHelper(Context context) {
        CastContext.getSharedInstance(context).getSessionManager()
                .addSessionManagerListener(new SessionListener(), CastSession.class);
        attach(CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession());
    }

    /** Follows the queue of the session's receiver. */
    private void attach(CastSession castSession) {
        session = castSession;
        if (castSession != null && castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().registerCallback(remoteCallback);
            sync(castSession);
        }
    }

    /** Takes the queue and current item from the receiver's status. */
    private void sync(CastSession castSession) {
        MediaStatus status = castSession == null || castSession.getRemoteMediaClient() == null ? null
                : castSession.getRemoteMediaClient().getMediaStatus();
        items.clear();
        if (status != null) {
            items.addAll(status.getQueueItems());
            currentItemId = status.getCurrentItemId();
        }
        setDetached(items.isEmpty());
    }

    public static synchronized CastQueueHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CastQueueHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setQueueListener(QueueListener queueListener) {
        this.listener = queueListener;
    }

    public int getCount() {
        return items.size();
    }

    public int size() {
        return getCount();
    }

    public MediaQueueItem getItem(int position) {
        return items.get(position);
    }

    /** The item id of the item playing on the receiver. */
    public int getCurrentItemId() {
        return currentItemId;
    }

    public int getCurrentIndex() {
        return getCurrentItemId();
    }

    public int currentIndex() {
        return getCurrentItemId();
    }

    /** The position in the queue of the item with this id, or -1. */
    public int getPositionByItemId(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfItemId(int itemId) {
        return getPositionByItemId(itemId);
    }

    public int getNextIndex(int itemId) {
        return getPositionByItemId(itemId);
    }

    public int nextIndex(int itemId) {
        return getPositionByItemId(itemId);
    }

    private void setDetached(boolean value) {
        detached = value;
        queueDetached = value;
        active = value;
        if (value) {
            items.clear();
            currentItemId = MediaQueueItem.INVALID_ITEM_ID;
        }
        if (listener != null) {
            listener.refreshAdapter();
        }
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            attach(session);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            if (session.getRemoteMediaClient() != null) {
                session.getRemoteMediaClient().unregisterCallback(remoteCallback);
            }
            CastQueueHelper.this.session = null;
            setDetached(true);
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            attach(session);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }
}
