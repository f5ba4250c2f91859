package app.download.callback;

import java.util.UUID;

/** Hears what the download engine does with its downloads. */
public interface AdFullScreenListener {
    /** Reading the info of download id failed with error; name is the file name when known. */
    void onFailed(UUID id, String name, Throwable error);
}
