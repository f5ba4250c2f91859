package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.listeners2.SerieDetailsPresenter;
import app.util.ImageLoader;
import episodes.Episode;
import episodes.StreamLink;

/**
 * The Web Video Cast button of the series stream sheet: sends the episode's link at index to Web
 * Video Cast and hides the sheet.
 */
public final class StreamDialogClickListener implements View.OnClickListener {
    public final SerieDetailsPresenter.AdController controller;
    public final Episode episode;
    public final int index;
    public final Dialog dialog;
    public final int kind;

    public StreamDialogClickListener(SerieDetailsPresenter.AdController controller, Episode episode, int index,
                                     Dialog dialog, int kind) {
        this.controller = controller;
        this.episode = episode;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.castToWebCaster(controller.outer.context, ((StreamLink) episode.getLinks().get(index)).getLink(),
                episode, controller.outer.settingsManager);
        dialog.hide();
    }
}
