package app.ui.prompts;

import android.content.Context;

/**
 * Rows that prompt the user to the settings screen; a row's dialog opens it from {@link #context}.
 */
public class SettingsPromptAdapter {
    public Context context;

    public class ViewHolder {
        public final SettingsPromptAdapter outer = SettingsPromptAdapter.this;
    }
}
