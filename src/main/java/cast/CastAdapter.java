package cast;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.dordalia.data.local.entity.Media;
import com.startapp.sdk.adsbase.StartAppAd;

import app.databinding.MediaItemBinding;
import featured.FeaturedAdapter;

/**
 * The home featured carousel under the name the rewarded-ad choice uses; the carousel itself is
 * DetailScreen, CastMediaHandler is its card. The AppLovin and StartApp rewarded ads are held here.
 */
public class CastAdapter extends FeaturedAdapter {
    public MaxRewardedAd appLovinRewardedAd;
    public StartAppAd startAppAd;

    public class CastMediaHandler extends FeaturedAdapter.CastMediaHandler {
        public final CastAdapter outer = CastAdapter.this;

        public CastMediaHandler(MediaItemBinding binding) {
            super(binding);
        }

        /**
         * Opens the title once its rewarded ad is done: "0", "1" and "2" open a movie, a serie and
         * an anime, "streaming" a stream; any other type opens nothing.
         */
        public void openByType(String type, Media media) {
            if ("0".equals(type)) {
                openMovie(media);
            } else if ("1".equals(type)) {
                openSerie(media);
            } else if ("2".equals(type)) {
                openAnime(media);
            } else if ("streaming".equals(type)) {
                openStreaming(media);
            }
        }
    }
}
