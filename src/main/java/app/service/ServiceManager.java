package app.service;

import android.content.Context;

/**
 * Reaches the app's services through the application context.
 */
public class ServiceManager {

    public final Context context;

    public ServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
