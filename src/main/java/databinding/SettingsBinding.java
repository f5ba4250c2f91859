/*
 * Exposes the views of activity_settings that this binding keeps. They are the login panel; the
 * user's name and email; the plan name, free-plan badge and expiry date; the subscription and
 * upgrade buttons; and the current subtitle size, subtitle background and default language texts.
 * Each is found once by id when the binding is built, and views of the layout without a field here
 * cannot be reached through it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.button.MaterialButton;

/** Views of layout/activity_settings.xml, found once when the layout is inflated. */
public class SettingsBinding extends BaseBinding {
    public final LinearLayout loginPanel;
    public final TextView userName;
    public final TextView userEmail;
    public final TextView planName;
    public final TextView freePlanBadge;
    public final TextView validUntil;
    public final MaterialButton subscriptionButton;
    public final MaterialButton upgradeButton;
    public final TextView currentSubtitleSize;
    public final TextView subsBackgroundText;
    public final TextView defaultLangText;

    public SettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        loginPanel = root.findViewById(R.id.loginPanel);
        userName = root.findViewById(R.id.userName);
        userEmail = root.findViewById(R.id.userEmail);
        planName = root.findViewById(R.id.planName);
        freePlanBadge = root.findViewById(R.id.freePlanBadge);
        validUntil = root.findViewById(R.id.validUntil);
        subscriptionButton = root.findViewById(R.id.subscriptionButton);
        upgradeButton = root.findViewById(R.id.upgradeButton);
        currentSubtitleSize = root.findViewById(R.id.currentSubtitleSize);
        subsBackgroundText = root.findViewById(R.id.subsBackgroundText);
        defaultLangText = root.findViewById(R.id.defaultLangText);
    }

    /**
     * With a null parent, the view is not attached anywhere, whatever attachToParent says.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_settings, parent, attachToParent);
    }
}
