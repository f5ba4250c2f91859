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

    public ControllerViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        controlsLayout = root;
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
