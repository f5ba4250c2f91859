/*
 * Forwards a view click to one of seven actions, chosen by the integer kind given at construction,
 * with the stored target cast to the type that kind expects. Kinds 0, 1 and 5 pass the click on to
 * another view with performClick, 2 restarts a countdown timer, 3 dismisses a dialog, 4 opens
 * BaseActivity and finishes, and 6 navigates back with an exit animation. If a target does not
 * match its kind, the cast throws ClassCastException only when the click happens, not at
 * construction.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.register.RegistrationSucess;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import animations.ActivityAnimations;
import dialogs.PopupDialogFragment;
import app.listeners2.DownloadController;
import timers.MovieCountDownTimer;

public final class ClickHandler implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        // Kinds outside 0 to 6 match no case, so the click does nothing.
        switch(kind)
        {
            case 0 :
            {
                ((GenreListFragment) target).binding.genreSpinner.performClick();
                break;
            }
            case 1 :
            {
                ((LoginActivity) target).mLoginButton.performClick();
                break;
            }
            case 2 :
            {
                MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) target;
                // The old timer is cancelled before it is replaced, so repeated taps leave only
                // one timer ticking. The new one runs 5000 ms and ticks every 1000 ms, about five
                // ticks.
                if (activity.timer != null)
                {
                    activity.timer.cancel();
                }
                activity.timer = new MovieCountDownTimer(activity, 5000L, 1000L).start();
                break;
            }
            case 3 :
            {
                ((PopupDialogFragment) target).dismiss();
                break;
            }
            case 4 :
            {
                RegistrationSucess activity = (RegistrationSucess) target;
                activity.startActivity(new Intent(activity, BaseActivity.class));
                // Finishing removes the registration screen from the back stack, so Back from
                // BaseActivity does not return to it.
                activity.finish();
                break;
            }
            case 5 :
            {
                ((DownloadController.InterstitialAdTask) target).binding.actionButton.performClick();
                break;
            }
            case 6 :
            {
                SerieDetailsActivity activity = (SerieDetailsActivity) target;
                activity.onBackPressed();
                // The exit animation is applied after the back navigation has been requested.
                ActivityAnimations.animateExit(activity);
                break;
            }
        }
    }
}
