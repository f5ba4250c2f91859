package com.dordalia.ui.animes;

/**
 * The anime list rows as the external-player dialog reaches them: {@link #holder} is the card
 * whose dialog is open, and its owner is the details screen holding the settings.
 */
public class AnimeListAdapter extends app.ui.handlers.AnimeListAdapter {
    public Holder holder;

    public static class Holder {
        public AnimeDetailsActivity owner;
    }
}
