package login;

import android.content.Intent;
import android.view.View;

import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.login.PasswordForget;

/**
 * The confirm button of the "password updated" dialog (kind 0): the reset screen gives way to
 * the login screen.
 */
public final class GetCodeClickListener implements View.OnClickListener {
    public final PasswordForget activity;
    public final int kind;

    public GetCodeClickListener(PasswordForget activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
