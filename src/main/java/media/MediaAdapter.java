package media;

import catalog.MediaListAdapter;

/** The title list under the name the stream-choice listeners use; MediaListAdapter holds the body. */
public class MediaAdapter extends MediaListAdapter {
}
