package preferences;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The in-app browser's settings page; its "delete cookies" entry (app.dispatch2.ViewEventDispatcher)
 * confirms on rootView.
 */
public class BrowserPreferences extends Fragment {
    public View rootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }
}
