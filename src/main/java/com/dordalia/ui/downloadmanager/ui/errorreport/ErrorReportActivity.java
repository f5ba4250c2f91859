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
import reports.ErrorReportSender;

/**
 * Asks the user whether to send a crash report: errorDialog ("error_dialog") holds the comment
 * field, and reportSender sends or drops the report (DispatchingListener kind 1). The error comes
 * in the "error" extra.
 */
public class ErrorReportActivity extends AppCompatActivity {
    public static final String EXTRA_ERROR = "error";

    public DialogFragment errorDialog;
    public ErrorReportSender reportSender;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Throwable error = (Throwable) getIntent().getSerializableExtra(EXTRA_ERROR);
        reportSender = new ErrorReportSender(this, error);
        disposables.add(BaseDialogFragment.events.subscribe(new DispatchingListener(this, 1)));
        errorDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("error_dialog");
        if (errorDialog == null) {
            errorDialog = ErrorReportDialog.newInstance(getString(R.string.error), getString(R.string.error_report_message),
                    Log.getStackTraceString(error));
            errorDialog.show(getSupportFragmentManager(), "error_dialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
