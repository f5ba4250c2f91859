package app.ui.handlers;

/**
 * The settings prompt rows under the name the ad-opened callback uses; see SettingsDialogAdapter.
 */
public class DialogHolderRefactor extends SettingsDialogAdapter {
}
