/*
 * Receives subtitle search results and shows a dialog of languages to choose from. Only srt
 * results that have a zip link, a SubHd value of "1" and an encoding are kept. Each kept result
 * adds two rows: a reduced copy built from the file name, release name, language and zip link,
 * then the original. A tap goes to PlayerOptionClickListener along with the filtered list and mode
 * 0. Errors are ignored, so a failed search shows no dialog.
 */
package app.player.callbacks;

import android.annotation.SuppressLint;


import app.data.model.SubtitleInfo;
import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.app.AlertDialog;
import io.reactivex.Observer;

public
class SubtitleListObserver implements Observer {
    public final EasyPlexMainPlayer player;

    public
    SubtitleListObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(Object result) {
        List<SubtitleInfo> subs = (List<SubtitleInfo>) result;
        final ArrayList<SubtitleInfo> finalSubs = new ArrayList<>();
        for (SubtitleInfo downloadedSubtitle : subs) {
            // Skips a result that equals one already kept; what counts as equal depends on
            // SubtitleInfo.equals.
            if (!finalSubs.contains(downloadedSubtitle)) {
                if (
                    downloadedSubtitle.getZipDownloadLink () != null &&
                    downloadedSubtitle.getSubFormat () != null &&
                    !downloadedSubtitle.getSubFormat ().isEmpty () &&
                    Objects.equals(downloadedSubtitle.getSubFormat(), "srt") &&
                    downloadedSubtitle.getSubHd() != null &&
                    downloadedSubtitle.getSubHd()
                        .equals("1") &&
                    downloadedSubtitle.getSubEncoding() != null
                ) {
                    // For example, three qualifying results give six rows, with each language
                    // shown twice.
                    finalSubs.add (new SubtitleInfo (
                            downloadedSubtitle.getFileName (),
                            downloadedSubtitle.getMovieReleaseName (),
                            downloadedSubtitle.getLanguageName (),
                            downloadedSubtitle.getZipDownloadLink ()
                    ));
                    finalSubs.add (downloadedSubtitle);
                }
            }
        }
        // Labels are language names in the same order as finalSubs, so dialog position i refers to
        // finalSubs.get(i).
        String[] items = new String[finalSubs.size()];

        for (int i = 0; i < finalSubs.size(); i++) {
            items[i] = finalSubs.get(i).getLanguageName();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(player, R.style.MyAlertDialogTheme);
        alertDialogBuilder.setTitle(R.string.select_subs);
        alertDialogBuilder.setCancelable(true);
        PlayerOptionClickListener listener = new PlayerOptionClickListener(this, finalSubs, 0);
        alertDialogBuilder.setItems(items, listener);
        alertDialogBuilder.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull Throwable throwable) {

    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }
}
