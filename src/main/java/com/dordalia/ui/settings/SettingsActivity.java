/*
 * Builds the settings screen in onCreate and wires each row to a handler object that takes this
 * activity and often a kind number choosing its behaviour. The fields filled from outside must be
 * set before onCreate, which reads them at once and copies several under the names the handlers
 * use. Switches and subtitle rows show stored preference values, with fixed defaults when a key is
 * absent. Clearing the cache goes through a confirm dialog and deletes the cache directory's
 * contents recursively.
 */
package com.dordalia.ui.settings;

import android.content.Intent;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.listeners.DialogClickListener;
import app.manager.AdManager;
import app.media.paging.MediaPage;
import app.observers.ActionClickListener;
import app.repository.CastViewHelper;
import app.repository.ContentRepository;
import app.settings.listeners.AutoPlaySwitchListener;
import app.settings.listeners.ClearListDialogClickListener;
import app.settings.listeners.ExtensionsSwitchListener;
import app.settings.listeners.FontSizeClickListener;
import app.settings.listeners.LoginOrGdprClickListener;
import app.settings.listeners.PermissionOrColorClickListener;
import app.settings.listeners.PushNotificationSwitchListener;
import app.settings.listeners.SettingsClickListener;
import app.settings.listeners.SoftwareExtensionsSwitchListener;
import app.settings.listeners.SubscriptionObserver;
import app.settings.listeners.WifiSwitchListener;
import app.ui.listeners.ScreenObserver;
import dao.MediaDao;
import databinding.SettingsBinding;
import managers.AdConfig2;
import managers.PreferenceStore;
import settings.SettingsProvider;

/**
 * The settings screen: the account header (profile, plan, upgrade and subscription), playback and
 * notification switches, the subtitle size, background and default language, and clearing the
 * history, the list and the cache. A premium account whose expiry date has passed gets its
 * subscription ended.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * All six constants hold the same value, zero; they are one number under several names, so
     * changing REQUEST_CODE changes them all.
     */
    public static final int REQUEST_CODE = 0;
    public static final int requestCode = REQUEST_CODE;
    public static final int initFlag = REQUEST_CODE;
    public static final int INIT_FLAG = REQUEST_CODE;
    public static final int DEFAULT_FLAG = REQUEST_CODE;
    public static final int FLAG_NONE = REQUEST_CODE;

    /**
     * These are read in onCreate without null checks, so they must be assigned before the activity
     * is created.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public CastViewHelper castViewHelper;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public SharedPreferences sharedPreferences;
    public AdManager adManager;
    public SettingsProvider settingsProvider;
    public PreferenceStore adSettings;
    public AdConfig2 adConfig;

    /** The injected preferences, editor, settings and account repository under the names the handlers use. */
    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public SharedPreferences.Editor prefsEditor;
    public SettingsProvider settingsManager;
    public CastViewHelper subscriptionRepository;

    public SettingsBinding binding;
    public SettingsViewModel viewModel;
    public LoginViewModel loginViewModel;
    public ContentRepository mediaRepository;
    public MediaDao myList;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // The aliases copy the references once; assigning sharedPreferences or the editor later
        // does not update prefs, preferences, editor or prefsEditor.
        prefs = sharedPreferences;
        preferences = sharedPreferences;
        editor = sharedPreferencesEditor;
        prefsEditor = sharedPreferencesEditor;
        settingsManager = settingsProvider;
        subscriptionRepository = castViewHelper;
        titleView = findViewById(R.id.settings_title);

        // Both view models come from the same factory and are scoped to this activity, so they
        // outlive configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        mediaRepository = viewModel.repository;
        myList = mediaRepository.mediaDao;
        viewModel.loadPlans();
        viewModel.loadLanguages();
        loginViewModel.userDetail.observe(this, new SubscriptionObserver(this, 0));
        // The profile is requested only with an access token; without one this screen asks for
        // nothing and the subscription observer gets no profile from it.
        if (adManager.getUserInfo().getAccessToken() != null) {
            loginViewModel.loadUserDetail();
        }

        findViewById(R.id.settings_login).setOnClickListener(new LoginOrGdprClickListener(this, 0));
        findViewById(R.id.settings_gdpr).setOnClickListener(new LoginOrGdprClickListener(this, 1));
        findViewById(R.id.settings_edit_profile).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.settings_about).setOnClickListener(new SettingsClickListener(this, 2));
        binding.upgradeButton.setOnClickListener(new SettingsClickListener(this, 0));

        // Autoplay defaults to on and every other switch to off until a value is stored; the keys
        // are the stored names, so renaming one drops saved choices.
        setSwitch(R.id.switch_autoplay, "autoplay_check", true, new AutoPlaySwitchListener(this));
        setSwitch(R.id.switch_wifi, "wifi_check", false, new WifiSwitchListener(this));
        setSwitch(R.id.switch_extensions, "enable_extentions", false, new ExtensionsSwitchListener(this));
        setSwitch(R.id.switch_software_extensions, "enable_software_extentions", false, new SoftwareExtensionsSwitchListener(this));
        setSwitch(R.id.switch_push_notification, "switch_push_notification", false, new PushNotificationSwitchListener(this, 0));

        // Each text shows the stored string or its default; for example, a missing subs_size shows
        // the format filled with 16f.
        binding.currentSubtitleSize.setText(String.format(getString(R.string.current_subtitle), prefs.getString("subs_size", "16f")));
        binding.subsBackgroundText.setText(String.format(getString(R.string.current_color), prefs.getString("subs_background", "Transparent")));
        binding.defaultLangText.setText(String.format(getString(R.string.current_default_lang2), prefs.getString("subs_default_lang", "English")));
        // One listener class serves two rows; its kind number, 1 here and 0 for the language row,
        // picks the behaviour.
        binding.currentSubtitleSize.setOnClickListener(new FontSizeClickListener(this, 1));
        binding.subsBackgroundText.setOnClickListener(new PermissionOrColorClickListener(this, 1));
        binding.defaultLangText.setOnClickListener(new FontSizeClickListener(this, 0));
        findViewById(R.id.settings_aspect_ratio).setOnClickListener(new DialogClickListener(this, 6));
        findViewById(R.id.settings_storage_permission).setOnClickListener(new PermissionOrColorClickListener(this, 0));
        findViewById(R.id.settings_downloads).setOnClickListener(view ->
                startActivity(new Intent(this, DownloadSettingsActivity.class)));
        findViewById(R.id.settings_clear_history).setOnClickListener(new ClearListDialogClickListener(this, 0));
        findViewById(R.id.settings_clear_mylist).setOnClickListener(new ClearListDialogClickListener(this, 1));
        findViewById(R.id.settings_clear_cache).setOnClickListener(view -> showClearCacheDialog());
    }

    /**
     * The stored state is set before the listener is attached, because setChecked fires an
     * attached listener and would run its handler as if the user had toggled the switch.
     */
    public void setSwitch(int id, String key, boolean defaultValue, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = findViewById(id);
        button.setChecked(prefs.getBoolean(key, defaultValue));
        button.setOnCheckedChangeListener(listener);
    }

    public void showClearCacheDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.clear_mylist);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The confirm button passes the dialog to ActionClickListener kind 11; the close button
        // only dismisses it and clears nothing.
        dialog.findViewById(R.id.bt_getcode).setOnClickListener(new ActionClickListener(this, dialog, 11));
        dialog.findViewById(R.id.bt_close).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /** Ends the subscription when the account's expiry date ("yyyy-MM-dd") has passed; no date, no end. */
    public void checkSubscription(MediaPage page) throws ParseException {
        // Null, empty or blank dates return at once; any other text must match yyyy-MM-dd or parse
        // throws ParseException to the caller.
        if (page.getExpiryDate() == null || page.getExpiryDate().trim().isEmpty()) {
            return;
        }
        Date expiry = new SimpleDateFormat("yyyy-MM-dd").parse(page.getExpiryDate());
        // The date parses to local midnight at the start of that day, so an account expiring on
        // day D counts as passed from that midnight on.
        if (expiry.before(new Date())) {
            viewModel.refresh();
            viewModel.data.observe(this, new ScreenObserver(this, 8));
        }
    }

    public static void clearAppCache(SettingsActivity activity) {
        // listFiles gives null when the cache directory cannot be read, and then nothing is
        // deleted; the directory itself stays, only its entries go.
        File[] files = activity.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFiles(file);
            }
        }
    }

    /**
     * Depth first: children go before their parent because File.delete fails on a non-empty
     * directory; for cache/a/b.txt, b.txt is deleted, then a. Only the result for file itself is
     * returned, and failures below it are ignored.
     */
    public static boolean deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        return file.delete();
    }
}
