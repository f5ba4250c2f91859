package app.ui.handlers;

/** A title row under the name the title-tap listener uses; MediaRowAdapter holds the body (its context opens the details screen). */
public class MediaHandler extends MediaRowAdapter {
}
