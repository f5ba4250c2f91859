package app.download.callback;

import java.util.UUID;

/** Hears what the download engine does with its downloads. */
public interface AdFullScreenListener {
    /** Reading the info of download id failed with error; name is the file name when known. */
    void onFailed(UUID id, String name, Throwable error);

    /** Every download of the engine is finished. */
    default void onAllFinished() {
    }

    /**
     * Changed parameters were applied to download id (name is its file name when known); error is
     * null on success.
     */
    default void onParamsApplied(UUID id, String name, Throwable error) {
    }
}
