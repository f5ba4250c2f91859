package app.network;

/**
 * The error an app.network.ResultCallback failure carries.
 */
public class CallbackError extends Exception {
}
