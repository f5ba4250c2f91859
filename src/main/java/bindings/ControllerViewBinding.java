package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import player.controls.PlayerController;
import com.dordalia.R;

/** Views of layout/controller_view.xml, found once when the layout is inflated. */
public class ControllerViewBinding extends BaseBinding {
    private PlayerController controller;
    /** The layout that holds the controls: the layout's root. */
    public final View controlsLayout;
    public final View playPause;
    public final View subtitles;
    public final View nextEpisode;
    public final View speed;
    public final View settings;
    public final View lock;
    public final View unlockBtnSecond;
    public final SeekBar timeBar;
    public final View rewind;
    public final View forward;
    public final View restart;
    public final View options;
    public final View episodes;
    public final View upNext;

    public ControllerViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        controlsLayout = root;
        playPause = root.findViewById(R.id.play_pause);
        subtitles = root.findViewById(R.id.subtitles);
        nextEpisode = root.findViewById(R.id.next_episode);
        speed = root.findViewById(R.id.speed);
        settings = root.findViewById(R.id.settings);
        lock = root.findViewById(R.id.lock);
        unlockBtnSecond = root.findViewById(R.id.unlock_btn_second);
        timeBar = root.findViewById(R.id.time_bar);
        rewind = root.findViewById(R.id.rewind);
        forward = root.findViewById(R.id.forward);
        restart = root.findViewById(R.id.restart);
        options = root.findViewById(R.id.options);
        episodes = root.findViewById(R.id.episodes);
        upNext = root.findViewById(R.id.up_next);
        // The layout's click bindings: each button calls the bound controller, and does nothing while none is bound.
        playPause.setOnClickListener(v -> { if (controller != null) controller.setPlaying(!controller.playing.get()); });
        subtitles.setOnClickListener(v -> { if (controller != null) controller.loadSubtitles(); });
        nextEpisode.setOnClickListener(v -> { if (controller != null) controller.loadNextEpisode(); });
        speed.setOnClickListener(v -> { if (controller != null) controller.showSpeedDialog(); });
        settings.setOnClickListener(v -> { if (controller != null) controller.showSettings(); });
        lock.setOnClickListener(v -> { if (controller != null) controller.toggleLock(); });
        unlockBtnSecond.setOnClickListener(v -> { if (controller != null) controller.toggleLock(); });
        rewind.setOnClickListener(v -> { if (controller != null) controller.seekBy(-5_000L); });
        forward.setOnClickListener(v -> { if (controller != null) controller.seekBy(5_000L); });
        restart.setOnClickListener(v -> { if (controller != null) controller.restart(); });
        options.setOnClickListener(v -> { if (controller != null) controller.showOptions(); });
        episodes.setOnClickListener(v -> { if (controller != null) controller.loadMediaDetails(); });
        upNext.setOnClickListener(v -> { if (controller != null) controller.setupPlayerControls(); });
        // a tap anywhere on the locked player (the root fills it) offers the second unlock button
        controlsLayout.setOnClickListener(v -> { if (controller != null && controller.locked.get()) controller.showUnlockButton(); });
    }

    public static ControllerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ControllerViewBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setController(PlayerController controller) {
        this.controller = controller;
        // the time bar: the controller takes its drags, and its thumb follows the position the controller reports
        timeBar.setOnSeekBarChangeListener(controller);
        controller.position.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                long duration = controller.duration.get();
                timeBar.setProgress(duration > 0 ? (int) (controller.position.get() * timeBar.getMax() / duration) : 0);
            }
        });
        // locked, the controls are hidden (the second unlock button unlocks them); that button shows while an unlock is pending.
        // The episodes and next-episode buttons show only for a serie ("1") or an anime, whose seasons they read; the type
        // is set after the controls are made (setPlayback).
        Observable.OnPropertyChangedCallback lockBinding = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                for (View control : new View[] {timeBar, rewind, forward, restart, playPause, subtitles, nextEpisode, speed,
                        settings, upNext, episodes, options, lock}) {
                    control.setVisibility(controller.locked.get() ? View.GONE : View.VISIBLE);
                }
                boolean seasons = "1".equals(controller.getMediaType()) || "anime".equals(controller.getMediaType());
                nextEpisode.setVisibility(seasons && !controller.locked.get() ? View.VISIBLE : View.GONE);
                episodes.setVisibility(seasons && !controller.locked.get() ? View.VISIBLE : View.GONE);
                unlockBtnSecond.setVisibility(controller.unlockPending.get() ? View.VISIBLE : View.GONE);
            }
        };
        controller.locked.addOnPropertyChangedCallback(lockBinding);
        controller.unlockPending.addOnPropertyChangedCallback(lockBinding);
        controller.mediaType.addOnPropertyChangedCallback(lockBinding);
        lockBinding.onPropertyChanged(controller.mediaType, 0);
    }
}
