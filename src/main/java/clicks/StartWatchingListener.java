package clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordalia.ui.base.BaseActivity;

/**
 * The "start watching" button of a success dialog (the payment screen uses kind 2): the main
 * screen opens and the screen that showed the dialog closes.
 */
public final class StartWatchingListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public StartWatchingListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BaseActivity.class));
        activity.finish();
    }
}
