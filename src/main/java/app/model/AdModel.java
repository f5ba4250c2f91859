package app.model;

/**
 * The model behind an ad view (app.view.AdController.getAdModel()); its callers use no members.
 */
public interface AdModel {
}
