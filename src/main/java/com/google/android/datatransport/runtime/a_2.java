/*
 * Static helpers, each doing one small fixed step: registering an algorithm on a provider,
 * checking arguments for null, or wiring a click listener and showing a dialog. They share no
 * state and do not call one another.
 */
package com.google.android.datatransport.runtime;

import ads.VungleAdListener;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;


import ads.AdDialogController;
import ui.ScreenComponent;
import app.ui.listeners.ChatScreen;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import app.ui.listeners.DialogDismissListener;

public final class a_2 {
    /**
     * Adds the algorithm with str as key and str2 as value, then returns a fresh builder holding
     * only str3 for the caller to keep appending to.
     */
    public static StringBuilder b(ConfigurableProvider configurableProvider, String str, String str2, String str3) {
        configurableProvider.addAlgorithm(str, str2);
        return new StringBuilder().append(str3);
    }
    public static void c(VungleAdListener initFullScreenAds) {
        // A null listener throws NullPointerException here. The map built next is never kept.
        Objects.requireNonNull(initFullScreenAds);
        new LinkedHashMap();
    }
    public static void d(Dialog dialog, int n, View view, WindowManager.LayoutParams attrs) {
        view.setOnClickListener(new DialogDismissListener(dialog, n));
        // The window attributes are applied only after show().
        dialog.show();
        dialog.getWindow().setAttributes(attrs);
    }
    public static void e(AdDialogController adDialogController, String str, ChatScreen chatScreen, String str2, ScreenComponent screenComponent, String str3) {
        // Each object goes to Objects.requireNonNull together with the string that follows it.
        Objects.requireNonNull(adDialogController, str);
        Objects.requireNonNull(chatScreen, str2);
        Objects.requireNonNull(screenComponent, str3);
    }

}
