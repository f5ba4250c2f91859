/*
 * Gives code typed handles to the views of fragment_search: the text input and its clear button,
 * the result list with its header and title, the suggestion, history and recent sections, and the
 * loading, not-found, error and empty states. Every lookup happens in the constructor against the
 * inflated root, and inflate builds that root through the data binding library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/fragment_search.xml, found once when the layout is inflated. */
public class FragmentSearchBinding extends BaseBinding {
    public final EditText searchInput;
    public final ImageView clearButton;
    public final FrameLayout searchContainer;
    public final LinearLayout resultsLayout;
    public final LinearLayout resultsHeader;
    public final TextView searchResultsTitle;
    public final RecyclerView resultsList;
    public final LinearLayout suggestionsLayout;
    public final LinearLayout historyLayout;
    public final LinearLayout recentLayout;
    /**
     * progressBar and loadingView are two separate ProgressBar views, each looked up by its own
     * id, so showing or hiding one leaves the other unchanged.
     */
    public final ProgressBar progressBar;
    public final ProgressBar loadingView;
    public final LinearLayout notFoundLayout;
    public final LinearLayout errorLayout;
    /**
     * Unlike emptyView in FragmentLiveBinding, this one is a TextView, so text can be set on it
     * directly.
     */
    public final TextView emptyView;

    public FragmentSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        searchInput = root.findViewById(R.id.searchInput);
        clearButton = root.findViewById(R.id.clearButton);
        searchContainer = root.findViewById(R.id.searchContainer);
        resultsLayout = root.findViewById(R.id.resultsLayout);
        resultsHeader = root.findViewById(R.id.resultsHeader);
        searchResultsTitle = root.findViewById(R.id.searchResultsTitle);
        resultsList = root.findViewById(R.id.resultsList);
        suggestionsLayout = root.findViewById(R.id.suggestionsLayout);
        historyLayout = root.findViewById(R.id.historyLayout);
        recentLayout = root.findViewById(R.id.recentLayout);
        progressBar = root.findViewById(R.id.progressBar);
        loadingView = root.findViewById(R.id.loadingView);
        notFoundLayout = root.findViewById(R.id.notFoundLayout);
        errorLayout = root.findViewById(R.id.errorLayout);
        emptyView = root.findViewById(R.id.emptyView);
    }

    /**
     * The inflated root is added to parent only when attachToParent is true.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, parent, attachToParent);
    }
}
