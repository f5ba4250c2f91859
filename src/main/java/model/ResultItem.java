package model;

/**
 * The item an app.network.ResultCallback result is about. Nothing in the app reads from it.
 */
public class ResultItem {
}
