package app.ui.handlers;

import handlers.MediaLongClickHost;

/** The series rows under the name the click dispatcher uses; see {@link MediaLongClickHost}. */
public class SerieNavigationHost extends MediaLongClickHost {
}
