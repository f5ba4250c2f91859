/*
 * Singleton listener for Mobile Ads SDK initialization; on completion it reads the application
 * context into a local and does nothing further.
 */
package ads2;

import android.content.Context;

import com.dordalia.EasyPlexApp;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * A shared instance, so callers need not allocate a listener for each initialization.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Context appContext = EasyPlexApp.appContext;
    }
}
