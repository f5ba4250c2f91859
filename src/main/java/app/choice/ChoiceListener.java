package app.choice;

/**
 * Marks the holder of a converter choice (app.sources.DownloadCallback) that the converter's reply
 * and error handlers receive.
 */
public interface ChoiceListener {
}
