/*
 * Finds the drawer header's views once, in the constructor, and keeps each in a final field. These
 * cover the signed-in user's area with avatar, name, email, badge and verified text, the account
 * and navigation buttons, a subscribe area, and a details card with poster, title, description and
 * progress. Each field is its own findViewById on the root, with no aliases, and the base class
 * binds no expressions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dordalia.R;
import com.dordalia.util.GridItemImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Views of layout/include_drawer_header.xml, found once when the layout is inflated. */
public class DrawerHeaderBinding extends BaseBinding {
    public final LinearLayout userLayout;
    public final ImageView userAvatar;
    public final TextView userName;
    public final TextView userEmail;
    public final ImageView userBadge;
    public final TextView verifiedText;
    public final MaterialButton editProfileButton;
    public final MaterialButton loginButton;
    public final MaterialButton logoutButton;
    public final MaterialButton homeButton;
    public final MaterialButton shortcutButton;
    public final MaterialButton newThisWeekButton;
    public final MaterialButton actionButton;
    public final LinearLayout subscribeView;
    public final MaterialButton subscribeButton;
    public final MaterialCardView detailsCard;
    /**
     * The lookup's result is cast to GridItemImageView at assignment, so the view with id
     * posterView must be that class or the constructor throws ClassCastException.
     */
    public final GridItemImageView posterView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ProgressBar progressView;

    public DrawerHeaderBinding(DataBindingComponent component, View root) {
        // The base constructor passes zero observed fields to ViewDataBinding and tags the root
        // with this binding, so DataBindingUtil can later find the binding from the view.
        super(component, root);
        userLayout = root.findViewById(R.id.userLayout);
        userAvatar = root.findViewById(R.id.userAvatar);
        userName = root.findViewById(R.id.userName);
        userEmail = root.findViewById(R.id.userEmail);
        userBadge = root.findViewById(R.id.userBadge);
        verifiedText = root.findViewById(R.id.verifiedText);
        editProfileButton = root.findViewById(R.id.editProfileButton);
        loginButton = root.findViewById(R.id.loginButton);
        logoutButton = root.findViewById(R.id.logoutButton);
        homeButton = root.findViewById(R.id.homeButton);
        shortcutButton = root.findViewById(R.id.shortcutButton);
        newThisWeekButton = root.findViewById(R.id.newThisWeekButton);
        actionButton = root.findViewById(R.id.actionButton);
        subscribeView = root.findViewById(R.id.subscribeView);
        subscribeButton = root.findViewById(R.id.subscribeButton);
        detailsCard = root.findViewById(R.id.detailsCard);
        posterView = root.findViewById(R.id.posterView);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
        progressView = root.findViewById(R.id.progressView);
    }

    /**
     * Unlike the constructor, this goes through DataBindingUtil with include_drawer_header. The
     * parent supplies layout params and receives the root only when attachToParent is true.
     */
    public static DrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.include_drawer_header, parent, attachToParent);
    }
}
