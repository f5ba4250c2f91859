/*
 * Casts each received value by kind and stores it in the held MutableLiveData; unlike every
 * numbered kind, the default kind sets the value directly instead of posting it.
 */
package app.dispatch2;


import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.credits.Cast;
import com.dordalia.data.model.genres.GenresByID;

import responses.CommentsResponse;

import app.sources.Purchase;

import app.media.paging.MediaPage;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

public final class TypedPostConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;

    public TypedPostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 3 expect CommentsResponse, GenresByID, MediaPage and Cast, and kinds 4 and 5
        // both expect Media.
        switch (kind) {
            case 0:
                liveData.postValue((CommentsResponse) value);
                break;
            case 1:
                liveData.postValue((GenresByID) value);
                break;
            case 2:
                liveData.postValue((MediaPage) value);
                break;
            case 3:
                liveData.postValue((Cast) value);
                break;
            case 4:
                liveData.postValue((Media) value);
                break;
            case 5:
                liveData.postValue((Media) value);
                break;
            default:
                // setValue must run on the main thread and notifies observers at once, so a
                // consumer built for Purchase has to be called on that thread.
                liveData.setValue((Purchase) value);
                break;
        }

    }
}
