/*
 * Holds the text views of one quality row, found by id once in the constructor. qualityText is a
 * second name for label, not a separate view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/quality_row.xml, found once when the layout is inflated. */
public class QualityRowBinding extends BaseBinding {
    public final TextView label;
    public final TextView badge;
    public final TextView qualityText;

    public QualityRowBinding(DataBindingComponent component, View root) {
        super(component, root);
        label = root.findViewById(R.id.label);
        badge = root.findViewById(R.id.badge);
        // qualityText refers to the same TextView as label, so text set through one shows through
        // the other.
        qualityText = label;
    }

    /**
     * Inflates quality_row through the data-binding mapper.
     */
    public static QualityRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.quality_row, parent, attachToParent);
    }
}
