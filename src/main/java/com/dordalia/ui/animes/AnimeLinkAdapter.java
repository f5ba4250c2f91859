package com.dordalia.ui.animes;

/**
 * A resumed anime's quality list as the Web Video Cast option sees it: the list's parent is the
 * episode row, which reaches the anime details screen as outer.
 */
public class AnimeLinkAdapter {
    public final AnimePlayerHandler.Holder parent;

    public AnimeLinkAdapter(AnimePlayerHandler.Holder parent) {
        this.parent = parent;
    }
}
