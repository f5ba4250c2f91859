/*
 * Wraps a new ServiceManager, built from the given context, in a Serializable holder.
 */
package app.service;

import android.content.Context;

import java.io.Serializable;

public class ServiceHolder implements Serializable {

    public final ServiceManager manager;

    public ServiceHolder(Context context) {
        this.manager = new ServiceManager(context);
    }

}
