package app.dispatch3;

import android.os.HandlerThread;
import android.view.View;

import com.amazon.device.ads.DTBMetricsConfiguration;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.my.target.u4_2;
import com.my.tracker.campaign.CampaignService;
import com.my.tracker.obfuscated.p0_2;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

// Runs one of several actions on the target, chosen by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the action in run(); any value outside 0 to 6 treats the target as a View.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to its own type, so a kind paired with a target of another type
        // throws ClassCastException only when run, not when built.
        switch (kind) {
            case 0:
                androidx.mediarouter.media.a_2.c_2 routeTarget = (androidx.mediarouter.media.a_2.c_2)this.target;
                routeTarget.n = -1;

                return;
            case 1:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration)this.target);
                return;
            case 2:
                ImaServerSideAdInsertionMediaSource.b((ImaServerSideAdInsertionMediaSource) this.target);
                return;
            case 3:
                ((HandlerThread)this.target).quit();
                return;
            case 4:
                ((u4_2)this.target).s();
                return;
            case 5:
                ((CampaignService)this.target).stopSelf();
                return;
            case 6:
                p0_2.b((p0_2)this.target);
                return;
            default:
                InformationZoneView.a((View)this.target);
                return;
        }
    }
}
