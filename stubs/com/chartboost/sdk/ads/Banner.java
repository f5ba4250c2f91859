// Stand-in for Chartboost's Banner view.
// A plain, empty View: cache() loads an ad once the SDK is started, and show() of a loaded ad makes the view visible
// and uses the ad up, so isReady() is false again until the next cache().
package com.chartboost.sdk.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;

public class Banner extends FrameLayout {
    private boolean cached;

    public Banner(Context context) {
        super(context);
    }

    public boolean isReady() {
        return cached;
    }

    public void cache() {
        cached = Chartboost.isSdkStarted();
    }

    public void show() {
        if (!cached) {
            return;
        }
        cached = false;
        setVisibility(View.VISIBLE);
    }
}
