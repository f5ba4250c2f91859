package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.model.upcoming.Upcoming;
import com.dordalia.ui.login.PasswordForget;
import com.dordalia.ui.upcoming.UpcomingTitlesActivity;

import app.upcoming.ui.UpcomingAdapter;

/**
 * Shared click listener; kind picks the action and the types of what it is given: 0 and 15 close
 * the given dialog, 3 closes the password-reset screen after the "password updated" dialog
 * (PasswordForget), or, built with a card, opens the upcoming title's page (holder, Upcoming,
 * Context).
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public CloseClickListener(Object target, int kind) {
        this(target, null, null, kind);
    }

    public CloseClickListener(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                if (target instanceof UpcomingAdapter.UpcomingViewHolder) {
                    Context context = (Context) extra;
                    Intent intent = new Intent(context, UpcomingTitlesActivity.class);
                    intent.putExtra("movie", (Upcoming) payload);
                    context.startActivity(intent);
                } else {
                    ((PasswordForget) target).finish();
                }
                return;
            default:
                ((Dialog) target).dismiss();
        }
    }
}
