/*
 * Reactive Observer that turns a fetched subtitle list into a selection dialog on the player
 * activity. Qualifying entries are collected in order, their language names become the dialog
 * items, and the same list goes to OptionClickListener, so a tapped index points at the matching
 * entry. An error shows a toast instead.
 */
package app.player.callbacks;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import app.data.model.SubtitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Subscribes to the subtitles feed:
 *   - onNext(List<SubtitleInfo>): keeps downloadable srt HD subs that have an encoding
 *     and shows them in a list dialog (MyAlertDialogTheme, title R.string.select_subs);
 *   - onError: toast R.string.substitles_empty;
 *   - onComplete and onSubscribe: no-op.
 * A selection in the dialog is handled by OptionClickListener in mode 0.
 */
public class SubtitlePickerSubscriber implements Observer {
    public final EasyPlexMainPlayer player;

    public SubtitlePickerSubscriber(final EasyPlexMainPlayer easyPlexMainPlayer) {
        this.player = easyPlexMainPlayer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull final Throwable t) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.player, R.string.substitles_empty, 0).show();
    }

    @Override
    public void onNext(final Object o) {
        final List<SubtitleInfo> list = (List<SubtitleInfo>)o;
        final ArrayList list2 = new ArrayList();
        for (final SubtitleInfo subtitleInfo : list) {
            // An entry qualifies only if all of these hold: it has a zip link, a non-empty format
            // equal to "srt", an HD flag equal to "1" and a non-null encoding.
            if (subtitleInfo.getZipDownloadLink() != null && subtitleInfo.getSubFormat() != null && !subtitleInfo.getSubFormat().isEmpty() && subtitleInfo.getSubFormat().equals("srt") && subtitleInfo.getSubHd() != null && subtitleInfo.getSubHd().equals("1") && subtitleInfo.getSubEncoding() != null) {
                final String languageName = subtitleInfo.getLanguageName();
                final String movieReleaseName = subtitleInfo.getMovieReleaseName();
                final String zipDownloadLink = subtitleInfo.getZipDownloadLink();
                final String fileName = subtitleInfo.getFileName();
                // Each qualifying entry adds two consecutive items: a copy built from its file
                // name, release name, language and zip link, followed by the original. Two matches
                // therefore give four dialog rows, and row 3 is the second match's copy.
                list2.add(new SubtitleInfo(fileName, movieReleaseName, languageName, zipDownloadLink));
                list2.add(subtitleInfo);
            }
        }
        // The item labels are taken from list2 in the same order, which keeps dialog positions and
        // list indexes aligned.
        final String[] strings = new String[list2.size()];
        for (int i = 0; i < list2.size(); ++i) {
            strings[i] = ((SubtitleInfo) list2.get(i)).getLanguageName();
        }
        final AlertDialog.Builder message = new AlertDialog.Builder(this.player, R.style.MyAlertDialogTheme);
        message.setTitle(R.string.select_subs);
        message.setCancelable(true);
        // Mode 0 routes the tap to the subtitle download branch of OptionClickListener, with this
        // subscriber as owner.
        message.setItems(strings, new OptionClickListener(this, list2, 0));
        message.show();
    }

    @Override
    public void onSubscribe(@NotNull final Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
