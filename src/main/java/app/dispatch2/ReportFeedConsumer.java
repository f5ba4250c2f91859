/*
 * Casts each received value by kind and posts it to the held MutableLiveData.
 */
package app.dispatch2;


import com.dordalia.data.model.report.Report;

import feed.FeedResponse;

import links.MediaLink;

import io.reactivex.functions.Consumer;

import watchlist.WatchlistResponse;
import androidx.lifecycle.MutableLiveData;

public final class ReportFeedConsumer implements Consumer<Object> {
    public final int kind;
    public final MutableLiveData liveData;

    public ReportFeedConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        MutableLiveData target = liveData;
        Object item;
        // There is no case 1, so kind 1 falls to the default and, like every kind outside 0, 2 and
        // 3, expects a Report; a wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                item = (WatchlistResponse) value;
                break;
            case 2:
                item = (MediaLink) value;
                break;
            case 3:
                item = (FeedResponse) value;
                break;
            default:
                item = (Report) value;
                break;
        }

        target.postValue(item);
    }
}
