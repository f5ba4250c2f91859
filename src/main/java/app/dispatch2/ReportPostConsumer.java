package app.dispatch2;

import androidx.lifecycle.g0_2;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.report.Report;

import ui.ItemConsumer;

import watchlist.WatchlistResponse;

/**
 * Casts by kind and posts to liveData: 0 WatchlistResponse, 1 Media, any other kind Report.
 */
public final class ReportPostConsumer implements ItemConsumer
{
    public final int kind;
    public final g0_2 liveData;

    public ReportPostConsumer(g0_2 liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object value) {
        g0_2 target = liveData;
        Object item;

        // A wrong type throws ClassCastException, while null passes the cast and is posted
        // unchanged.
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

        target.postValue(item);
    }
}
