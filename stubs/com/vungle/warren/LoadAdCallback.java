// Stand-in for Vungle's LoadAdCallback.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Receives the outcome of loading a placement.
 */
public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
