/*
 * Handles a click on an ad-related dialog by running one of four start or open actions and then
 * hiding the dialog. A constructor stores the receiver, a string or list, the media item, an
 * optional link and the dialog, plus an id that onClick switches on to pick the action. The id
 * decides how f$0 and f$1 are cast, so the objects passed must match the branch that id selects,
 * or onClick throws ClassCastException.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import app.cast.CastController;
import app.cast.CastController.CastMediaHandler;
import app.cast.CastController.CastMediaHandler.MediaCallback;
import app.util.ImageLoader;
import links.MediaLink;
import quality.QualityOption;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import java.util.ArrayList;

public final class AdDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 pick their own cases, while 3 and any other value
     * fall to the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Media f$2;
    public final /* synthetic */ MediaLink f$3;
    /**
     * Hidden after each branch's action, so the dialog closes only if that action call returns
     * without throwing.
     */
    public final /* synthetic */ Dialog f$4;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.f$0;
                String str = (String) this.f$1;
                Media media = this.f$2;
                Dialog dialog = this.f$4;
                ImageLoader.startWithSettings(movieDetailsActivity, str, media, movieDetailsActivity.appSettings);
                dialog.hide();
                return;
            case 1:
                CastMediaHandler castMediaHandler = (CastMediaHandler) this.f$0;
                String str2 = (String) this.f$1;
                Media media2 = this.f$2;
                Dialog dialog2 = this.f$4;
                CastController castController = castMediaHandler.this$0;
                // The context and settings come from the CastController held in the handler's
                // this$0 field, not from an activity.
                ImageLoader.castWithSettings(castController.context, str2, media2, castController.settings);
                dialog2.hide();
                return;
            case 2:
                MediaCallback mediaCallback = (MediaCallback) this.f$0;
                ArrayList arrayList = (ArrayList) this.f$1;
                Media media3 = this.f$2;
                MediaLink mediaLink = this.f$3;
                Dialog dialog3 = this.f$4;
                // Only the first quality option's url is used; an empty list makes get(0) throw
                // IndexOutOfBoundsException before the dialog is hidden.
                ImageLoader.openLink(mediaCallback.this$1.this$0.context, ((QualityOption) arrayList.get(0)).url, media3, mediaLink);
                dialog3.hide();
                return;
            default:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.f$0;
                Media media4 = this.f$2;
                String str3 = (String) this.f$1;
                MediaLink mediaLink2 = this.f$3;
                Dialog dialog4 = this.f$4;
                int i = StreamingetailsActivity.DEFAULT_INDEX;
                streamingetailsActivity.launchPlayerWithSettings(media4, str3, mediaLink2);
                dialog4.hide();
                return;
        }
    }

    /**
     * Builds a listener fixed to the default branch: id 3 matches no case, so onClick starts the
     * player through the streaming activity.
     */
    public /* synthetic */ AdDialogClickListener(StreamingetailsActivity streamingetailsActivity, Media media, String str, MediaLink mediaLink, Dialog dialog) {
        this.$r8$classId = 3;
        this.f$0 = streamingetailsActivity;
        this.f$2 = media;
        this.f$1 = str;
        this.f$3 = mediaLink;
        this.f$4 = dialog;
    }

    public /* synthetic */ AdDialogClickListener(Object obj, Object obj2, Media media, MediaLink mediaLink, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = media;
        this.f$3 = mediaLink;
        this.f$4 = dialog;
    }
}
