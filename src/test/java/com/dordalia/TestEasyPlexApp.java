package com.dordalia;

import android.content.Context;

/**
 * The application as Robolectric runs it in the tests (it takes "Test" + the manifest's application class): the app
 * itself, except that an exception no code catches is printed as the JVM prints it instead of going to ACRA, whose crash
 * handling ends the process, here the JVM that runs every test. ErrorReportTest hands its crashes to ACRA itself.
 */
public class TestEasyPlexApp extends EasyPlexApp {

    @Override
    protected void attachBaseContext(Context base) {
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        super.attachBaseContext(base);
        Thread.setDefaultUncaughtExceptionHandler(jvm);
    }
}
