/*
 * Casts each received value to the type that kind selects and posts it to the held MutableLiveData
 * for observers on the main thread.
 */
package app.dispatch2;


import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.media.Resume;

import app.account.SubscriptionState;

import io.reactivex.functions.Consumer;

import watchlist.WatchlistResponse;
import androidx.lifecycle.MutableLiveData;

public final class ResumePostConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;

    public ResumePostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
       MutableLiveData target = liveData;
       Object item;
       // Kinds 0, 1 and 2 expect SubscriptionState, Resume and GenresByID, and any other kind
       // expects WatchlistResponse; a mismatched value throws ClassCastException before the post.
       switch (kind) {
           case 0:
               item = (SubscriptionState) value;
               break;
           case 1:
               item = (Resume) value;
               break;
           case 2:
               item = (GenresByID) value;
               break;
           default:
               item = (WatchlistResponse) value;
               break;

       }
       target.postValue(item);
    }
}
