package app.click;

/** The downloads tab list under the name the row click dispatcher uses; see {@link DownloadListAdapter}. */
public class DownloadAdapter extends DownloadListAdapter {
}
