// Stand-in for Criteo's Criteo entry point.
// init() registers the publisher and its ad unit for the application; a second init keeps the first registration.
package com.criteo.publisher;

import android.app.Application;

public final class Criteo {
    private static Criteo instance;

    public final Application application;
    public final String publisherId;
    public final String adUnitId;

    private Criteo(Application application, String publisherId, String adUnitId) {
        this.application = application;
        this.publisherId = publisherId;
        this.adUnitId = adUnitId;
    }

    public static synchronized Criteo init(Application application, String publisherId, String adUnitId) {
        if (instance == null) {
            instance = new Criteo(application, publisherId, adUnitId);
        }
        return instance;
    }
}
