/*
 * Casts each received value to the type chosen by kind and posts it to the held MutableLiveData,
 * which delivers it to observers on the main thread.
 */
package app.dispatch2;


import castdetails.CastDetailsState;

import com.dordalia.data.model.genres.GenresByID;

import responses.CommentsResponse;

import links.MediaLink;

import app.media.paging.MediaPage;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

public final class GenrePostConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;
    public GenrePostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        MutableLiveData target = liveData;
        Object item;

        // Kinds 0 to 3 map to CastDetailsState, MediaPage, MediaLink and CommentsResponse, and
        // every other kind expects GenresByID; a mismatched value throws ClassCastException, so
        // nothing is posted.
        switch (kind) {
            case 0:
                item = (CastDetailsState) value;
                break;
            case 1:
                item = (MediaPage) value;
                break;
            case 2:
                item = (MediaLink) value;
                break;
            case 3:
                item = (CommentsResponse) value;
                break;
            default:
                item = (GenresByID) value;
                break;
        }

        target.postValue(item);
    }
}
