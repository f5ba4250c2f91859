/*
 * Reads the resolver key from the current settings. The LinkResolver argument is only checked for
 * null, and a null one throws NullPointerException before the settings are read.
 */
package resolver;

import java.util.Objects;

import settings.SettingsProvider;

/** The resolver key from the settings. */
public final class ResolverKeys {
    private ResolverKeys() {
    }

    public static String fromSettings(SettingsProvider settingsProvider, LinkResolver linkResolver) {
        Objects.requireNonNull(linkResolver);
        return settingsProvider.getSettings().getResolverKey();
    }
}
