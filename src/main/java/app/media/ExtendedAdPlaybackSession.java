/*
 * Adds range reporting to AdPlaybackSession, forwarding arrays to the reporter held by
 * playerHolder.
 */
package app.media;

import app.network.ExtendedSessionListener;

import java.util.Arrays;

import player.AdTracker;
import adcontext.AdEventData;
import tracking.RangeReporter;

public abstract class ExtendedAdPlaybackSession extends AdPlaybackSession implements ExtendedSessionListener {
    public ExtendedAdPlaybackSession(AdEventData adEventData) {
        super(adEventData);
    }

    public final void reportRanges(long[] jArr, boolean z) {
        AdTracker adTracker;
        RangeReporter rangeReporter;
        // Does nothing when playerHolder or its reporter is null.
        if (this.playerHolder != null && (adTracker = this.playerHolder) != null && (rangeReporter = adTracker.reporter) != null) {
            // With z set, the first element is dropped, so [5, 10, 20] is reported as [10, 20]; a
            // one-element array passes unchanged.
            if (z) {
                rangeReporter.report(jArr.length > 1 ? Arrays.copyOfRange(jArr, 1, jArr.length) : jArr);
            } else {
                rangeReporter.report(jArr);
            }
        }
    }
}
