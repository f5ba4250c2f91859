package callbacks;

/**
 * The run-once job under the name some merged callbacks import; see ui.ResultCallback.
 */
public interface ResultCallback extends ui.ResultCallback {
}
