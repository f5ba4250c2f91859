package app.ui.handlers;

/** The featured title lookup's observer under the name the featured card's play click uses; see FeaturedMediaObserver. */
public class PlayerAdsHelper extends FeaturedMediaObserver {
    public PlayerAdsHelper(DetailScreen.FeaturedHolder host) {
        super(host);
    }
}
