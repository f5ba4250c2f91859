/*
 * Gives the cast detail screen typed references to its image, six text views and the filmography
 * RecyclerView. Each is looked up once by id when the binding is constructed. A view absent from
 * the layout leaves its field null, which callers would dereference when setting text or images.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BaseBinding;
import com.dordalia.R;

/** Views of layout/activity_cast_detail.xml, found once when the layout is inflated. */
public class CastDetailBinding extends BaseBinding {
    public final ImageView castImage;
    public final TextView castName;
    public final TextView castGender;
    public final TextView castBirthday;
    public final TextView castViews;
    public final TextView castBio;
    public final TextView countText;
    public final RecyclerView filmographyRecyclerView;

    public CastDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        castImage = root.findViewById(R.id.castImage);
        castName = root.findViewById(R.id.castName);
        castGender = root.findViewById(R.id.castGender);
        castBirthday = root.findViewById(R.id.castBirthday);
        castViews = root.findViewById(R.id.castViews);
        castBio = root.findViewById(R.id.castBio);
        countText = root.findViewById(R.id.countText);
        filmographyRecyclerView = root.findViewById(R.id.filmographyRecyclerView);
    }

    /**
     * Inflates activity_cast_detail through DataBindingUtil and returns it as CastDetailBinding.
     * With attachToParent false, parent only supplies layout parameters.
     */
    public static CastDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_cast_detail, parent, attachToParent);
    }
}
