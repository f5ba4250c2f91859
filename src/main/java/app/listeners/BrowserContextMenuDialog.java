/*
 * A bottom sheet dialog fragment that shows a URL taken from its "url" argument and offers copy,
 * open and share actions. The host activity is captured in onAttach, or from getActivity in
 * onViewCreated if onAttach did not set it. onCreateView inflates the data-bound layout, and
 * onViewCreated fills it and wires all three action views to the single clickListener. After the
 * first layout pass the sheet is forced fully expanded with a peek height of 0.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dordalia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.BrowserContextMenuDialogBinding;

public class BrowserContextMenuDialog extends BottomSheetDialogFragment {

    public AppCompatActivity activity;
    public BrowserContextMenuDialogBinding binding;
    public static final int FLAG_NONE = 0;

    /**
     * One listener instance serves all three action views, and it is built with this fragment.
     */
    public final View.OnClickListener clickListener = new DialogClickListener(this, 0);

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Only an AppCompatActivity context is kept here, so a different host leaves activity null
        // until onViewCreated.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil
                .inflate(inflater, R.layout.browser_context_menu_dialog, container, true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fallback cast requires the hosting activity to be an AppCompatActivity.
        if (this.activity == null) {
            this.activity = (AppCompatActivity) getActivity();
        }

        // expand the sheet fully once it has been laid out
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the expansion runs once, and later
                        // layouts do not force the sheet open again.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // BottomSheetDialogFragment creates a BottomSheetDialog, and
                        // design_bottom_sheet is the Material id of its sheet container.
                        View bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        behavior.setPeekHeight(0);
                    }
                });

        // Arguments must be set before the dialog is shown, because the next call reads from them
        // without a null check.
        final Bundle arguments = getArguments();

        // show the url
        String url = arguments.getString("url");

        // With no "url" argument, the text view keeps whatever the layout gives it.
        if (url != null) {
            binding.urlText.setText(url);
        }

        // click handlers
        binding.copyAction.setOnClickListener(clickListener);
        binding.openAction.setOnClickListener(clickListener);
        binding.shareAction.setOnClickListener(clickListener);
    }
}
