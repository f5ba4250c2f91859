package com.dordalia.ui.downloadmanager;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.ui.errorreport.ErrorReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertTrue;

/**
 * The error report screen, as the crash reporter opens it with the error: it asks whether to send a report, shows the
 * error's details on request, and closes once the user reports (with a comment) or cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {

    @Test
    public void asksShowsTheDetailsAndClosesOnReport() throws Exception {
        Intent crash = new Intent(RuntimeEnvironment.getApplication(), ErrorReportActivity.class)
                .putExtra(ErrorReportActivity.EXTRA_ERROR, new IOException("disk went away"));
        ErrorReportActivity screen = Robolectric.buildActivity(ErrorReportActivity.class, crash).setup().get();
        DialogFragment[] ask = new DialogFragment[1];
        assertTrue(TestBackend.waitFor(() -> (ask[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("error_dialog")) != null && ask[0].getDialog() != null && ask[0].getDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ask[0].getDialog();
        dialog.findViewById(R.id.actionButton).performClick();
        assertTrue(((TextView) dialog.findViewById(R.id.detailErrorText)).getText().toString().contains("disk went away"));
        ((TextView) dialog.findViewById(R.id.comment)).setText("saving a file");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitFor(screen::isFinishing));
    }
}
