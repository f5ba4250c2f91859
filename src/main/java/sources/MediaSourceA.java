package sources;

import app.databinding.MediaItemBinding;
import app.playback.AdEvents;

/**
 * The "continue watching" row under the name the player-choice dialog uses: its card,
 * {@link ViewHolder}, is {@link AdEvents.AdEventDetails}, so {@code MediaSourceA.ViewHolder.DialogAdapterA},
 * {@code DialogAdapterB} and {@code DialogAdapterC} are that card's play requests.
 */
public final class MediaSourceA {

    private MediaSourceA() {
    }

    public abstract static class ViewHolder extends AdEvents.AdEventDetails {
        protected ViewHolder(AdEvents events, MediaItemBinding binding) {
            events.super(binding);
        }
    }
}
