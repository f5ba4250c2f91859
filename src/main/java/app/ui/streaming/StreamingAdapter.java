package app.ui.streaming;

/** The name some files import {@link ad.StreamingAdapter} under. */
public class StreamingAdapter extends ad.StreamingAdapter {
}
