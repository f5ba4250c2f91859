package com.dordalia.data.model.report;

/**
 * The backend's answer to an error report.
 */
public class Report {
}
