package app.ui.handlers;

import handlers.MediaLongClickHost;

/** The list rows under the name the anime click dispatcher uses; see {@link MediaLongClickHost}. */
public class AnimesListAdapter extends MediaLongClickHost {
}
