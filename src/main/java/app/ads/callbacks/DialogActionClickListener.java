/*
 * Handles a click on a dialog button by either opening a link from a movie details screen or
 * logging a source selection, and then hides the dialog. The int passed to the constructor picks
 * the branch, and the four objects are cast according to that branch, so callers must pass the
 * matching types.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import links.MediaLink;
import app.util.ImageLoader;
import app.playback.AdEvents.AdEventDetails;
import app.playback.SourceSelectionCallback;
import responses.CommentsResponse;
import quality.QualityOption;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * 0 opens the link; any other value runs the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Dialog f$4;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.f$0;
                String str = (String) this.f$1;
                Media media = (Media) this.f$2;
                MediaLink mediaLink = (MediaLink) this.f$3;
                Dialog dialog = this.f$4;
                int i = MovieDetailsActivity.DEFAULT_FLAG;
                // Throws NullPointerException for a null activity before openLink runs, so the
                // dialog then stays shown.
                Objects.requireNonNull(movieDetailsActivity);
                ImageLoader.openLink(movieDetailsActivity, str, media, mediaLink);
                dialog.hide();
                return;
            default:
                SourceSelectionCallback sourceSelectionCallback = (SourceSelectionCallback) this.f$0;
                CommentsResponse commentsResponse = (CommentsResponse) this.f$1;
                History history = (History) this.f$2;
                ArrayList arrayList = (ArrayList) this.f$3;
                Dialog dialog2 = this.f$4;
                // Logs with a fixed 0 argument and the url of the first quality option, so the
                // list must hold at least one entry.
                AdEventDetails.logSelection(sourceSelectionCallback.main.this$1, commentsResponse, history, 0, ((QualityOption) arrayList.get(0)).url);
                dialog2.hide();
                return;
        }
    }

    /**
     * The third parameter is typed Object so the same field can carry a Media for case 0 or a
     * History for the default branch.
     */
    public /* synthetic */ DialogActionClickListener(Object obj, Object obj2, Object media, Object obj3, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = media;
        this.f$3 = obj3;
        this.f$4 = dialog;
    }
}
