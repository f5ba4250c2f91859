/*
 * Receives a request's outcome: onResult with the item and an ad dialog controller, or onFailure
 * with the failed item and error.
 */
package app.network;

import ads.AdDialogController;

import model.FailedItem;
import model.ResultItem;

public interface ResultCallback {

    void onResult(ResultItem movieItem, AdDialogController adDialogController);

    void onFailure(FailedItem movieItem, CallbackError ex);

}
