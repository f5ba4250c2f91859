package app.click;

import java.util.List;

/**
 * The entries list under the name the subscription and stream listeners use; EntriesAdapter holds
 * the body, setItems is its submitList.
 */
public class ControllerDependencies extends EntriesAdapter {

    public void setItems(List items) {
        submitList(items);
    }
}
