/*
 * Casts each received value to the type that kind selects and posts it to the held
 * MutableLiveData.
 */
package app.dispatch2;


import castdetails.CastDetailsState;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;

import episodes.StreamLink;

import io.reactivex.functions.Consumer;

import watchlist.WatchlistResponse;
import androidx.lifecycle.MutableLiveData;

public final class MediaGenrePostConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;

    public MediaGenrePostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object obj) {
        MutableLiveData target = liveData;
        Object item;

        // Kinds 1 and 4 share the CastDetailsState branch, and 0, 2 and 3 expect
        // WatchlistResponse, GenresByID and StreamLink; any other kind expects Media. A value of
        // another type throws ClassCastException and is not posted.
        switch (kind) {
            case 0:
                item = (WatchlistResponse) obj;
                break;
            case 1:
            case 4:
                item = (CastDetailsState) obj;
                break;
            case 2:
                item = (GenresByID) obj;
                break;
            case 3:
                item = (StreamLink) obj;
                break;
            default:
                item = (Media) obj;
                break;
        }

        target.postValue(item);
    }
}
