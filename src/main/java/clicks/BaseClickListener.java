package clicks;

import app.repository.ContentRepository;
import settings.SettingsProvider;

/**
 * Filled by the dependency graph with the fields below.
 */
public class BaseClickListener {
    public ContentRepository contentRepository;
    public SettingsProvider settingsProvider;
}
