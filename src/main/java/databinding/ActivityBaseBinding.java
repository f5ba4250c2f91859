/*
 * Holds the base activity's views: a container for fragments, a bottom navigation bar, a native-ad
 * container, and separate FrameLayout banner containers named for several ad networks. Each
 * reference is looked up once by id in the constructor. findViewById returns null for an id the
 * inflated layout lacks, so a missing view leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.databinding.BaseBinding;
import com.dordalia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Views of layout/activity_base.xml, found once when the layout is inflated. */
public class ActivityBaseBinding extends BaseBinding {
    public final FrameLayout fragmentContainer;
    public final FrameLayout nativeAdContainer;
    public final FrameLayout appodealBannerView;
    public final FrameLayout unityBannerContainer;
    public final FrameLayout ironSourceBannerContainer;
    public final FrameLayout maxBannerContainer;
    public final FrameLayout vungleBannerContainer;
    public final BottomNavigationView navigation;

    public ActivityBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        nativeAdContainer = root.findViewById(R.id.nativeAdContainer);
        appodealBannerView = root.findViewById(R.id.appodealBannerView);
        unityBannerContainer = root.findViewById(R.id.unityBannerContainer);
        ironSourceBannerContainer = root.findViewById(R.id.ironSourceBannerContainer);
        maxBannerContainer = root.findViewById(R.id.maxBannerContainer);
        vungleBannerContainer = root.findViewById(R.id.vungleBannerContainer);
        navigation = root.findViewById(R.id.navigation);
    }

    /**
     * With attachToParent true, the root view is added to parent immediately; with false, parent
     * supplies only layout parameters and the caller adds the root itself.
     */
    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_base, parent, attachToParent);
    }
}
