/*
 * Resumes an episode request after a Unity ad finishes showing; failure, start and click events do
 * nothing.
 */
package app.listeners2;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import episodes.Episode;

public class UnityAdsShowListener implements IUnityAdsShowListener {

    public final SerieDetailsPresenter.AdController owner;
    public final boolean notifyDirect;
    public final Episode request;
    public final int requestId;

    public UnityAdsShowListener(SerieDetailsPresenter.AdController owner, boolean notifyDirect, Episode request, int requestId) {
        this.notifyDirect = notifyDirect;
        this.owner = owner;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    /**
     * The completion state is not checked, so a skipped ad also resumes the request.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // notifyDirect picks the path: true hands the request and its id to the controller, false
        // goes through the presenter's static handler, which gets no id.
        if (notifyDirect) {
            owner.completeRequest(request, requestId);
        } else {
            SerieDetailsPresenter.handleAdCompleted(owner.presenter, request);
        }
    }
}
