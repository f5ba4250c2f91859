package action;

/**
 * The one-shot scheduler job (ui.ResultCallback) under the name the download callbacks import.
 */
public interface ResultCallback extends ui.ResultCallback {
}
