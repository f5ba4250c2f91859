package app.ad;

/**
 * An ad that the ad view (app.view.AdController) loads and compares; its callers use no members.
 */
public interface ClickableAd {
}
