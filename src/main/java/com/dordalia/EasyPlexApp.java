package com.dordalia;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import injection.AppInjector;

import modules.ModuleAppModule;

/**
 * The application: builds the dependency graph once, is the injector root of the activities and
 * fragments, and keeps the application context for the code that reads it statically.
 */
public class EasyPlexApp extends Application implements HasAndroidInjector {

    public static Context appContext;

    public AppComponent component;

    public DispatchingAndroidInjector<Object> androidInjector;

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
