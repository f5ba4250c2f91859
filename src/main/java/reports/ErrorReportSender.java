package reports;

import android.content.Context;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.file.BulkReportDeleter;

/**
 * Sends or drops the crash report that the error-report screen asks the user about. Both do file
 * or network work, so callers run them off the main thread.
 */
public class ErrorReportSender {
    private final Context context;
    private final Throwable error;

    public ErrorReportSender(Context context, Throwable error) {
        this.context = context.getApplicationContext();
        this.error = error;
    }

    /** Sends the error with the user's comment and e-mail; a null one is left out. */
    public void send(String comment, String userEmail) {
        ErrorReporter reporter = ACRA.getErrorReporter();
        if (comment != null) {
            reporter.putCustomData(ReportField.USER_COMMENT.toString(), comment);
        }
        if (userEmail != null) {
            reporter.putCustomData(ReportField.USER_EMAIL.toString(), userEmail);
        }
        reporter.handleSilentException(error);
    }

    /** Deletes the stored reports the user has not approved, so none of them is sent. */
    public void cancel() {
        new BulkReportDeleter(context).deleteReports(false, 0);
    }
}
