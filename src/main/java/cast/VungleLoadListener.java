package cast;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/** Vungle rewarded load before a featured title; the play callback opens the title. */
public class VungleLoadListener implements LoadAdCallback {
    public final CastAdapter.CastMediaHandler handler;

    public VungleLoadListener(CastAdapter.CastMediaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String id, VungleException e) {
    }
}
