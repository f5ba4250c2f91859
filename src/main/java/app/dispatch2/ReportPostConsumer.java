/*
 * Casts each received value by kind, 0 to WatchlistResponse, 1 to Media and any other kind to
 * Report, then posts it to the held MutableLiveData.
 */
package app.dispatch2;


import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.report.Report;

import io.reactivex.functions.Consumer;

import watchlist.WatchlistResponse;
import androidx.lifecycle.MutableLiveData;

public final class ReportPostConsumer implements Consumer<Object>
{
    public final int kind;
    public final MutableLiveData liveData;

    public ReportPostConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        MutableLiveData target = liveData;
        Object item;

        switch (kind)
        {
            case 0:
                item = (WatchlistResponse) value;
                break;
            case 1:
                item = (Media) value;
                break;
            default:
                item = (Report) value;
        }

        // A value that fails its cast throws ClassCastException, so postValue runs only for values
        // of the expected type or for null.
        target.postValue(item);
    }
}
