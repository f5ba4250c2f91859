package app.streaming;

import ad.StreamingAdapter;

/** The streaming (live channel) rows under the name the menu dispatcher uses; see {@link StreamingAdapter}. */
public class BannerHost extends StreamingAdapter {
}
