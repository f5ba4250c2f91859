package com.dordalia;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;

import com.dordalia.ui.downloadmanager.ui.errorreport.ErrorReportActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import injection.AppInjector;

import modules.ModuleAppModule;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.DialogConfigurationBuilder;

/**
 * The application: builds the dependency graph once, is the injector root of the activities and
 * fragments, and keeps the application context for the code that reads it statically.
 */
public class EasyPlexApp extends Application implements HasAndroidInjector {

    public static Context appContext;

    public AppComponent component;

    public DispatchingAndroidInjector<Object> androidInjector;

    /** A crash is kept as an ACRA report, which the error report screen offers to send or drop. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ACRA.init(this, new CoreConfigurationBuilder().withPluginConfigurations(
                new DialogConfigurationBuilder().withReportDialogClass(ErrorReportActivity.class).build()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        component = new AppComponent(new ModuleAppModule(), this);
        androidInjector = component.getMembersInjectorMap();
        registerActivityLifecycleCallbacks(new AppInjector());
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
