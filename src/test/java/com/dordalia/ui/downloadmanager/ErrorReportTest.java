package com.dordalia.ui.downloadmanager;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.ui.errorreport.ErrorReportActivity;

import org.acra.ACRA;
import org.acra.file.ReportLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The error report screen, as the crash reporter (ACRA, which the application sets up) opens it with a crash's report:
 * it asks whether to send the report, shows the error's details on request, and closes once the user reports (with a
 * comment: the report is approved for sending) or cancels (the report is dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {

    @Test
    public void aCrashAsksForAReportThatIsSentOrDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportLocator reports = new ReportLocator(app);
        ErrorReportActivity screen = crash(app, new IOException("disk went away"));
        AlertDialog dialog = ask(screen);
        dialog.findViewById(R.id.actionButton).performClick();
        assertTrue(((TextView) dialog.findViewById(R.id.detailErrorText)).getText().toString().contains("disk went away"));
        ((TextView) dialog.findViewById(R.id.comment)).setText("saving a file");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitFor(screen::isFinishing));
        assertTrue(TestBackend.waitFor(() -> reports.getApprovedReports().length == 1 && reports.getUnapprovedReports().length == 0));
        assertTrue(Files.readString(reports.getApprovedReports()[0].toPath()).contains("saving a file"));

        // the next crash's report is dropped
        ErrorReportActivity next = crash(app, new IllegalStateException("no room left"));
        ask(next).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestBackend.waitFor(() -> next.isFinishing() && reports.getUnapprovedReports().length == 0));
        assertEquals(1, reports.getApprovedReports().length);
    }

    /** A crash handed to the crash reporter, as the app hands one over; the screen it opens. */
    private static ErrorReportActivity crash(Application app, Throwable error) throws InterruptedException {
        ACRA.getErrorReporter().handleException(error);
        Intent[] opened = new Intent[1];
        assertTrue(TestBackend.waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ErrorReportActivity.class.getName(), opened[0].getComponent().getClassName());
        return Robolectric.buildActivity(ErrorReportActivity.class, opened[0]).setup().get();
    }

    private static AlertDialog ask(ErrorReportActivity screen) throws InterruptedException {
        DialogFragment[] ask = new DialogFragment[1];
        assertTrue(TestBackend.waitFor(() -> (ask[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("error_dialog")) != null && ask[0].getDialog() != null && ask[0].getDialog().isShowing()));
        return (AlertDialog) ask[0].getDialog();
    }
}
