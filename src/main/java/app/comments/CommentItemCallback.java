package app.comments;

import app.ui.listeners.ItemActionHandler;
import app.ui.listeners.SourcesObserver;
import chat.ChatAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Told by an episode's comments list (kind 1) that its comments changed: on a true result the
 * episode's comments load again into the list (SourcesObserver).
 */
public final class CommentItemCallback implements ChatAdapter.ResultListener {
    public final ItemActionHandler.ItemActionOwner owner;
    public final Integer episodeId;
    public final int kind;

    public CommentItemCallback(ItemActionHandler.ItemActionOwner owner, Integer episodeId, int kind) {
        this.owner = owner;
        this.episodeId = episodeId;
        this.kind = kind;
    }

    @Override
    public void onResultReady(boolean reload) {
        if (reload) {
            owner.outer.mediaRepository.getEpisodeComments(episodeId, owner.outer.settingsManager.get().apiKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SourcesObserver(owner));
        }
    }
}
