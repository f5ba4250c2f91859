/*
 * Handles a tap on a download control. Code 0 forwards the episode and position to an
 * ItemActionOwner's download method. Any other code treats the owner as a
 * DownloadController.InterstitialAdTask and gates the download through the app settings: downloads
 * must be enabled, storage write permission must be granted, and the configured download type then
 * decides whether the download starts at once, needs a premium user, or is unlocked by an ad.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import app.listeners2.DownloadController;
import episodes.Episode;
import permission.PermissionHelper;
import util.MessageHelper;

public final class DownloadClickListener implements View.OnClickListener {
    public final Object owner;
    public final Episode episode;
    public final int position;
    public final int code;

    public DownloadClickListener(RecyclerView.ViewHolder owner,
                                 Episode stream, int position, int code) {
        this.owner = owner;
        this.episode = stream;
        this.position = position;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                ItemActionHandler.ItemActionOwner owner = (ItemActionHandler.ItemActionOwner) this.owner;
                owner.download(episode, position);
                break;

            default:
                DownloadController.InterstitialAdTask task = (DownloadController.InterstitialAdTask) this.owner;
                Episode stream = this.episode;
                int filePosition = this.position;

                // A downloadEnabled value other than 1 shows the disabled toast and does nothing
                // else.
                if (task.controller.settings.getSettings().getDownloadEnabled() == 1) {
                    // Without WRITE_EXTERNAL_STORAGE the click only requests it with request code
                    // 0 and stops; nothing here retries the download, so the user taps again after
                    // granting. The controller's activity must be a SerieDetailsActivity for the
                    // cast in the request.
                    if (ContextCompat.checkSelfPermission(task.controller.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions((SerieDetailsActivity) task.controller.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        String downloadType = task.controller.settings.getSettings().getDownloadType();
                        // downloadType is matched against exact literals, including "PremuimOnly"
                        // as written; a null or unrecognised type matches none of the three
                        // branches and the click does nothing.
                        if ("Free".equals(downloadType)) {
                            DownloadController.startDownload(task.controller, stream);
                        } else if ("PremuimOnly".equals(downloadType)) {
                            // Both mode checks require premiumFlag 1 and take the same steps, so a
                            // premium user downloads in mode 0 or 1, with prepare() on the session
                            // before the download; any other case shows the unavailable message.
                            if (task.controller.mode == 1 && task.controller.userSession.getUser().getPremiumFlag() == 1) {
                                task.controller.userSession.prepare();
                                DownloadController.startDownload(task.controller, stream);
                            } else if (task.controller.mode == 0 && task.controller.userSession.getUser().getPremiumFlag() == 1) {
                                task.controller.userSession.prepare();
                                DownloadController.startDownload(task.controller, stream);
                            } else {
                                MessageHelper.showUnavailable(task.controller.activity);
                            }
                        } else if ("WithAdsUnlock".equals(downloadType)) {
                            // Same premium gate as above, but instead of being refused, users who
                            // fail it are sent to task.showAd with the episode and position,
                            // passing false as given.
                            if (task.controller.mode == 1 && task.controller.userSession.getUser().getPremiumFlag() == 1) {
                                task.controller.userSession.prepare();
                                DownloadController.startDownload(task.controller, stream);
                            } else if (task.controller.mode == 0 && task.controller.userSession.getUser().getPremiumFlag() == 1) {
                                task.controller.userSession.prepare();
                                DownloadController.startDownload(task.controller, stream);
                            } else {
                                task.showAd(stream, filePosition, false);
                            }
                        }
                    }
                } else {
                    MessageHelper.showToast(task.controller.activity, task.controller.activity.getString(R.string.download_disabled));
                }
                break;
        }
    }
}
