/*
 * Receives the resolved qualities for an episode and decides how to play them. With show true it
 * lists the quality labels in a cancelable alert dialog whose item taps go to
 * StreamChoiceListener. With show false it either opens the player bottom sheet, when the
 * player-choice setting is 1, or plays the first quality directly. onError shows a short toast and
 * also handles the direct-play path when no quality is available.
 */
package app.listeners2;

import app.util.DialogUtils;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.adapters.StreamChoiceListener;
import app.ui.listeners.ActionClickListener6;
import app.ui.listeners.DialogClickListener2;
import app.ui.listeners.DialogClickListener3;
import app.ui.listeners.ReportClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;

import dialogs.DialogHelper;
import java.util.ArrayList;
import quality.QualityOption;
import resolver.LinkResolver;
import androidx.appcompat.app.AlertDialog;

  public class StreamSelectCallback implements LinkResolver.QualitySelectionListener {

      public final LatestEpisodes episodes;
      public final EpisodeDetailsActivity activity;
      /** The same screen, under the name the download option reads. */
      public final EpisodeDetailsActivity host;

      public StreamSelectCallback(EpisodeDetailsActivity activity, LatestEpisodes episodes) {
          this.activity = activity;
          this.host = activity;
          this.episodes = episodes;
      }

      @Override
      public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean show) {
          if (show) {
              if (qualities != null) {
                  // The labels are copied in list order, so a tapped item's index is also its
                  // index into qualities, which StreamChoiceListener receives.
                  CharSequence[] qualities2 = new CharSequence[qualities.size()];
                  for (int i = 0; i < qualities.size(); i++) {
                      qualities2[i] = qualities.get(i).label;
                  }
                  AlertDialog.Builder dialog =
                      new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme);
                  dialog.setTitle(activity.getString(R.string.select_qualities));
                  dialog.setCancelable(true);
                  StreamChoiceListener choiceListener =
                      new StreamChoiceListener(this, qualities, episodes);
                  dialog.setItems(qualities2, choiceListener);
                  dialog.show();
              } else {
                  // A null list with show true gives only this toast; an empty non-null list still
                  // opens the dialog, with no items.
                  Toast.makeText(activity, "NULL", Toast.LENGTH_SHORT).show();
              }
          } else {
              // In the sheet path no quality is picked here; the whole list is handed to every
              // option.
              if (activity
                      .settings
                      .getSettings()
                      .getPlayerChoice()
                      == 1) {
                  Dialog dialog = new Dialog(activity);

                  WindowManager.LayoutParams params =
                      ViewUtils.setBackgroundColor(0,
                          WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
                  DialogHelper.applyParams(dialog, params);

                  params.gravity = Gravity.BOTTOM;

                  params.width = WindowManager.LayoutParams.MATCH_PARENT;
                  params.height = WindowManager.LayoutParams.MATCH_PARENT;
                  LinearLayout Vlc = dialog.findViewById(R.id.vlc);
                  LinearLayout MXPlayer = dialog.findViewById(R.id.mxPlayer);
                  LinearLayout Play = dialog.findViewById(R.id.easyplexPlayer);
                  LinearLayout WebCast = dialog.findViewById(R.id.webCast);

                  // Each option gets this callback rather than the activity, along with the full
                  // list, the episodes and the dialog.
                  Vlc.setOnClickListener(
                      new ReportClickListener(this, qualities, episodes, dialog, 5));
                  MXPlayer.setOnClickListener(
                      new DialogClickListener3(this, qualities, episodes, dialog, 8));
                  WebCast.setOnClickListener(
                      new DialogClickListener2(this, qualities, episodes, dialog, 11));
                  Play.setOnClickListener(
                      new ActionClickListener6(this, episodes, qualities, dialog, 7));

                  dialog.show();

                  Window window = dialog.getWindow();
                  // The params are applied after show(), so the bottom gravity and full-size
                  // layout take effect on the created window.
                  window.setAttributes(params);

                  DialogUtils.setupCloseButton(dialog, 11, dialog.findViewById(R.id.bt_close), params);
              } else {
                  // Only the first quality is used; a null or empty list only shows the error toast.
                  if (qualities == null || qualities.isEmpty()) {
                      onError();
                  } else {
                      activity.startPlayback(episodes, qualities.get(0).url);
                  }
              }
          }
      }

      @Override
      public void onError() {
          // This overrides the selection listener's error callback; the toast text is fixed and
          // carries no detail of the failure.
          Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
      }
  }
