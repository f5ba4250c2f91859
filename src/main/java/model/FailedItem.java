package model;

/**
 * The item an app.network.ResultCallback failure is about. Nothing in the app reads from it.
 */
public class FailedItem {
}
