/*
 * Handles a click on a dialog button by either starting playback from the movie details screen or
 * logging playback of a chosen quality, and then hides the dialog. Each constructor fixes the
 * branch id, so the caller chooses the action by which constructor it calls, and the objects it
 * stores are the types the matching branch casts them to.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import links.MediaLink;
import app.playback.AdEvents.AdEventDetails;
import app.playback.CastQualityCallback;
import quality.QualityOption;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import java.util.ArrayList;

public final class MovieDetailsClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final Object f$0;
    public final Media f$1;
    /**
     * In case 0 this int is passed on to startPlayback; in case 1 it is the index into the quality
     * list.
     */
    public final int f$2;
    public final Object f$3;
    public final Object f$4;
    public final Dialog f$5;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.f$0;
                Media media = this.f$1;
                int intValue = this.f$2;
                String str2 = (String) this.f$3;
                MediaLink mediaLink = (MediaLink) this.f$4;
                Dialog dialog = this.f$5;
                int i = MovieDetailsActivity.DEFAULT_FLAG;
                movieDetailsActivity.startPlayback(media, intValue, str2, mediaLink);
                dialog.hide();
                return;
            default:
                CastQualityCallback castQualityCallback = (CastQualityCallback) this.f$0;
                Media media2 = this.f$1;
                History history = (History) this.f$3;
                ArrayList arrayList = (ArrayList) this.f$4;
                int intValue2 = this.f$2;
                Dialog dialog2 = this.f$5;
                // The index in f$2 must lie within the list; for example, index 2 needs at least
                // three options, otherwise get throws IndexOutOfBoundsException.
                AdEventDetails.logPlayback(castQualityCallback.main.this$1, media2, 0, history, ((QualityOption) arrayList.get(intValue2)).url);
                dialog2.hide();
                break;
        }
    }

    public /* synthetic */ MovieDetailsClickListener(MovieDetailsActivity movieDetailsActivity, Media media, int i, String str, MediaLink mediaLink, Dialog dialog) {
        this.$r8$classId = 0;
        this.f$0 = movieDetailsActivity;
        this.f$1 = media;
        this.f$2 = i;
        this.f$3 = str;
        this.f$4 = mediaLink;
        this.f$5 = dialog;
    }

    /**
     * Stores the history and the list in the Object fields f$3 and f$4, which case 0 uses for a
     * String and a MediaLink instead.
     */
    public /* synthetic */ MovieDetailsClickListener(CastQualityCallback castQualityCallback, Media media, History history, ArrayList arrayList, int i, Dialog dialog) {
        this.$r8$classId = 1;
        this.f$0 = castQualityCallback;
        this.f$1 = media;
        this.f$3 = history;
        this.f$4 = arrayList;
        this.f$2 = i;
        this.f$5 = dialog;
    }
}
