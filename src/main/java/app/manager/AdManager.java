package app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.paging.MediaPage;
import app.util.Constants;
import auth.LoginResponse;
import managers.UserAuth;

/**
 * Holds the signed-in user: the access token saved from the login reply and the profile
 * (id, name, email, premium flag) applied from the profile page. Stored in shared preferences,
 * emptied on sign-out. Callers reach the user under several getter names; they all return
 * {@link #getUser()}.
 */
public class AdManager {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_ID = "user_id";
    private static final String KEY_NAME = "user_name";
    private static final String KEY_EMAIL = "user_email";
    private static final String KEY_PREMIUM = "premium";

    private final SharedPreferences preferences;

    public AdManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public UserAuth getUser() {
        Integer id = preferences.contains(KEY_ID) ? preferences.getInt(KEY_ID, 0) : null;
        return new UserAuth(id, preferences.getString(KEY_NAME, null), preferences.getString(KEY_EMAIL, null),
                preferences.getString(KEY_TOKEN, null), preferences.getInt(KEY_PREMIUM, 0));
    }

    public UserAuth get() {
        return getUser();
    }

    public UserAuth getUserInfo() {
        return getUser();
    }

    public UserAuth getUserData() {
        return getUser();
    }

    public UserAuth getUserAuth() {
        return getUser();
    }

    public UserAuth getAuth() {
        return getUser();
    }

    public UserAuth getSession() {
        return getUser();
    }

    public UserAuth getToken() {
        return getUser();
    }

    public UserAuth getConfig() {
        return getUser();
    }

    public UserAuth refresh() {
        return getUser();
    }

    /** The names the play paths use for refresh before a premium title plays. */
    public UserAuth prepare() {
        return refresh();
    }

    public UserAuth track() {
        return refresh();
    }

    public UserAuth showInterstitial() {
        return refresh();
    }

    public UserAuth markShown() {
        return refresh();
    }

    public UserAuth reset() {
        return refresh();
    }

    /** The featured carousel's names for it (PlayChoiceObserver, MediaLoadObserver, MediaObserver). */
    public UserAuth release() {
        return refresh();
    }

    public UserAuth show() {
        return refresh();
    }

    public UserAuth hide() {
        return refresh();
    }

    public void saveToken(LoginResponse response) {
        preferences.edit().putString(KEY_TOKEN, response.getAccessToken()).apply();
        Constants.accessToken = response.getAccessToken();
    }

    public void saveUser(LoginResponse response) {
        saveToken(response);
    }

    public void applyPage(MediaPage page) {
        SharedPreferences.Editor editor = preferences.edit();
        if (page.getId() != null) {
            editor.putInt(KEY_ID, page.getId());
        }
        editor.putString(KEY_NAME, page.getName());
        editor.putString(KEY_EMAIL, page.getEmail());
        editor.putInt(KEY_PREMIUM, page.getPremium() != null ? page.getPremium() : 0);
        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
        Constants.accessToken = null;
    }

    /** The sign-out paths' names for clear. */
    public void clearAll() {
        clear();
    }

    public void clearCache() {
        clear();
    }

    public void clearUser() {
        clear();
    }

    public void clearSession() {
        clear();
    }
}
