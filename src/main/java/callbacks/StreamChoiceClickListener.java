package callbacks;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.ui.handlers.CastQualityCallback;
import app.util.ImageLoader;
import quality.QualityOption;

/**
 * The Web Video Cast button of the latest-episode player sheet (kind 4, the only kind its caller
 * builds): sends the first quality to Web Video Cast and hides the sheet.
 */
public final class StreamChoiceClickListener implements View.OnClickListener {
    public final Object host;
    public final Object qualities;
    public final Object item;
    public final Dialog dialog;
    public final int kind;

    public StreamChoiceClickListener(Object host, Object qualities, Object item, Dialog dialog, int kind) {
        this.host = host;
        this.qualities = qualities;
        this.item = item;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CastQualityCallback callback = (CastQualityCallback) host;
        ArrayList<QualityOption> list = (ArrayList<QualityOption>) qualities;
        ImageLoader.castToWebCaster(callback.host.fragment.context, list.get(0).url, (LatestEpisodes) item, callback.host.fragment.settings);
        dialog.hide();
    }
}
