package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        // The layout's click bindings: each button calls the bound controller, and does nothing while none is bound.
        playPause.setOnClickListener(v -> { if (controller != null) controller.setPlaying(!controller.playing.get()); });
        subtitles.setOnClickListener(v -> { if (controller != null) controller.loadSubtitles(); });
        nextEpisode.setOnClickListener(v -> { if (controller != null) controller.loadNextEpisode(); });
        speed.setOnClickListener(v -> { if (controller != null) controller.showSpeedDialog(); });
        settings.setOnClickListener(v -> { if (controller != null) controller.showSettings(); });
        lock.setOnClickListener(v -> { if (controller != null) controller.toggleLock(); });
        unlockBtnSecond.setOnClickListener(v -> { if (controller != null) controller.toggleLock(); });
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
    }
}
