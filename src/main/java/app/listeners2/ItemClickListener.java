/*
 * Forwards a tap on an episode item to the ad controller's playEpisode, passing the episode and
 * index captured when the listener was built.
 */
package app.listeners2;

import android.view.View;

import episodes.Episode;

public final class ItemClickListener implements View.OnClickListener {
    public final SerieDetailsPresenter.AdController controller;
    public final int i;
    public final Episode itemEpisode;

    public ItemClickListener(SerieDetailsPresenter.AdController adController, Episode ep, int i) {
        this.controller = adController;
        this.itemEpisode = ep;
        this.i = i;
    }

    @Override
    public final void onClick(View it) {
        this.controller.playEpisode(this.itemEpisode, this.i);
    }
}
