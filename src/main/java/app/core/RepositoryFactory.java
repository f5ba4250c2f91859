/*
 * Lazily builds one BrowserRepository over the app database and returns that same one to each
 * caller.
 */
package app.core;

import android.content.Context;

import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import app.data.BrowserRepository;

/** Hands out the repositories of the download manager, one per process. */
public final class RepositoryFactory {
    private static volatile BrowserRepository browserRepository;

    private RepositoryFactory() {
    }

    public static BrowserRepository getBrowserRepository(Context context) {
        if (browserRepository == null) {
            synchronized (RepositoryFactory.class) {
                // Checked again under the lock so that two threads that both saw null build only
                // one repository. The volatile field makes the finished object visible to other
                // threads.
                if (browserRepository == null) {
                    browserRepository = new BrowserRepository(AppDatabase.getInstance(context));
                }
            }
        }
        return browserRepository;
    }
}
