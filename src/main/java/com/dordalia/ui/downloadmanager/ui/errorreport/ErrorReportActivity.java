package com.dordalia.ui.downloadmanager.ui.errorreport;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import reports.ErrorReportSender;

/**
 * Asks the user whether to send a crash report: errorDialog ("error_dialog") holds the comment
 * field, and reportSender sends or drops the report.
 */
public class ErrorReportActivity extends AppCompatActivity {
    public DialogFragment errorDialog;
    public ErrorReportSender reportSender;
}
