package com.dordalia.ui.downloadmanager.ui.errorreport;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dordalia.R;

import app.listeners.DispatchingListener;
import dialogs.BaseDialogFragment;
import dialogs.ErrorReportDialog;
import io.reactivex.disposables.CompositeDisposable;

import org.acra.ReportField;
import org.acra.dialog.CrashReportDialogHelper;

import java.io.IOException;

/**
 * Asks the user whether to send a crash report: errorDialog ("error_dialog") holds the comment
 * field, and reportSender sends or drops the report (DispatchingListener kind 1). ACRA starts it
 * with the report of a crash (EasyPlexApp sets it up).
 */
public class ErrorReportActivity extends AppCompatActivity {
    public DialogFragment errorDialog;
    public CrashReportDialogHelper reportSender;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportSender = new CrashReportDialogHelper(this, getIntent());
        disposables.add(BaseDialogFragment.events.subscribe(new DispatchingListener(this, 1)));
        errorDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("error_dialog");
        if (errorDialog == null) {
            String details;
            try {
                details = reportSender.getReportData().getString(ReportField.STACK_TRACE);
            } catch (IOException e) {
                details = Log.getStackTraceString(e);
            }
            errorDialog = ErrorReportDialog.newInstance(getString(R.string.error), getString(R.string.error_report_message),
                    details);
            errorDialog.show(getSupportFragmentManager(), "error_dialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
