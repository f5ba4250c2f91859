package app.listeners2;

import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.dordalia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.DialogChoiceListener;
import app.model.Episode;
import app.model.StreamLink;
import app.quality.QualityOption;
import app.resolver.LinkResolver;

/**
 * Receives quality options from LinkResolver for one link of an episode. It either lets the user
 * pick one in a dialog or plays the first option directly.
 */
public class QualityCallback implements LinkResolver.QualitySelectionListener {
    public final SerieDetailsPresenter presenter;
    public final Episode serverGroup;
    public final List links;
    public final int linkIndex;

    public QualityCallback(SerieDetailsPresenter presenter, Episode serverGroup,
                           List links, int linkIndex) {
        this.presenter = presenter;
        this.serverGroup = serverGroup;
        this.links = links;
        this.linkIndex = linkIndex;
    }

    @Override
    public void showQualityChoice(ArrayList<QualityOption> options, boolean showDialog) {
        // Without a dialog, options.get(0) is played, so the list must be non-null and non-empty
        // here. Null is only handled on the dialog path.
        if (showDialog) {
            if (options != null) {
                // Labels are copied in list order, so a tapped row index maps back to the
                // QualityOption at the same position.
                CharSequence[] txts = new CharSequence[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    txts[i] = options.get(i).label;
                }

                androidx.appcompat.app.f_2.a_2 builder =
                        new androidx.appcompat.app.f_2.a_2(presenter.context, R.style.MyAlertDialogTheme);
                builder.setTitle(presenter.context.getString(R.string.select_qualities));
                AlertController.b_2 alert = builder.a;
                alert.m = true;
                alert.q = txts;
                alert.s = new DialogChoiceListener(this, serverGroup, options, links,
                        linkIndex, 1);
                builder.m();
            } else {
                Toast.makeText(presenter.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else {
            presenter.startStream(serverGroup, options.get(0).url,
                    (StreamLink) links.get(linkIndex));
        }
    }

    @Override
    public void onError() {
        Toast.makeText(presenter.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
