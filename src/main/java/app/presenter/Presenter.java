package app.presenter;

/**
 * A view presenter; AdPresenter adds the ad members.
 */
public interface Presenter {
}
