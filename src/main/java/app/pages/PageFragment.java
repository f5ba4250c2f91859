package app.pages;

import androidx.fragment.app.Fragment;

/**
 * A page whose button sends the user back to the start screen (see app.ui.bookmarks.ClickHandler
 * kind 1).
 */
public class PageFragment extends Fragment {
}
