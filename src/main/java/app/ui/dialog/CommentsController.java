package app.ui.dialog;

/**
 * List of saved download folders in the add-download dialog; a row's remove click reaches the
 * dialog through {@link #listener}.
 */
public class CommentsController {
    public CommentsCallback listener;

    /** The dialog side of the folder list. */
    public interface CommentsCallback {
    }
}
