package com.dordalia;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application as Robolectric runs it in the tests (it takes "Test" + the manifest's application class): the app
 * itself on a device with an id, except that an exception no code catches is printed as the JVM prints it instead of
 * going to ACRA, whose crash handling ends the process, here the JVM that runs every test. One thrown on the main thread,
 * which ends the app on a phone, fails the test. ErrorReportTest hands its crashes to ACRA itself.
 */
public class TestEasyPlexApp extends EasyPlexApp implements TestLifecycleApplication, Thread.UncaughtExceptionHandler {

    /** The first exception no code caught on the main thread during this test. */
    private Throwable crash;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Thread.setDefaultUncaughtExceptionHandler(this);
        Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "device-of-the-test");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
        e.printStackTrace();
        if (thread == Looper.getMainLooper().getThread() && crash == null) {
            crash = e;
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        if (crash != null) {
            throw new AssertionError("the app crashed on the main thread", crash);
        }
    }
}
