package cast;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;

/** AppNext rewarded video before a featured title: an error is shown as a toast. */
public class AppNextErrorListener implements OnAdError {
    public final CastAdapter.CastMediaHandler handler;

    public AppNextErrorListener(CastAdapter.CastMediaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void adError(String error) {
        Toast.makeText(handler.outer.context, "" + error, Toast.LENGTH_SHORT).show();
    }
}
