package genres;

import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import responses.CommentsResponse;

/**
 * Observer of a details screen's data; kind selects the handler. Kind 5: the stream's comments
 * (app.observers.SwitchObserver kind 9), counted on the button that opens them.
 */
public final class MediaObserver implements Observer {
    public final Object target;
    public final int kind;

    public MediaObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5: {
                StreamingetailsActivity activity = (StreamingetailsActivity) target;
                CommentsResponse response = (CommentsResponse) value;
                // For example, 3 comments gives "3 " followed by the comments_size string.
                activity.binding.dialogButton.setText(response.getComments().size() + " " + activity.getString(R.string.comments_size));
                break;
            }
            default:
                break;
        }
    }
}
