package app.streaming;

import ad.StreamingAdapter;

/** The streaming (live channel) rows under the name the click dispatcher uses; see {@link StreamingAdapter}. */
public class CloseClickListener extends StreamingAdapter {
}
