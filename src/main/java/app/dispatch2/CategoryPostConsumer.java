/*
 * Posts each value it receives to one MutableLiveData after casting it to the type that kind
 * selects; the cast only checks the type, so the same object is posted unchanged.
 */
package app.dispatch2;


import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.report.Report;
import com.dordalia.data.model.suggestions.Suggest;
import com.dordalia.data.model.upcoming.Upcoming;

import responses.CommentsResponse;

import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;

public final class CategoryPostConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;

    public CategoryPostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        MutableLiveData target = liveData;
        Object item;
        // Kinds 0 and 3 both expect Media, and kinds 4 and 5 both expect CommentsResponse. Any
        // kind other than 0 to 5 falls to Upcoming, and a value of the wrong type throws
        // ClassCastException before anything is posted.
        switch (kind) {
            case 0:
                item = (Media) value;
                break;
            case 1:
                item = (Report) value;
                break;
            case 2:
                item = (Suggest) value;
                break;
            case 3:
                item = (Media) value;
                break;
            case 4:
                item = (CommentsResponse) value;
                break;
            case 5:
                item = (CommentsResponse) value;
                break;
            default:
                item = (Upcoming) value;
                break;
        }

        target.postValue(item);
    }
}
