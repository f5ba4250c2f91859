package managers;

import android.content.Context;

import app.manager.AdManager;

/**
 * The premium side of the signed-in user, as the dependency graph hands it out separately from
 * {@link AdManager}: the same stored user, read through {@code getConfig().getItemLimit()}
 * (1 = subscriber) by {@code app.util.DialogUtils.getItemLimit}.
 */
public class AdConfig2 extends AdManager {

    public AdConfig2(Context context) {
        super(context);
    }
}
