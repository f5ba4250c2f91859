package app.dispatch3;

import app.util.Texts;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description of a provider's routes.
 *
 * */
public final class ProviderDescriptor {
    public final List<androidx.mediarouter.media.d_2> routes;
    public final boolean supportsDynamicGroupRoute;

    /**
     * Creates descriptor.
     * @param routes List of route descriptors, may be null if none.
     * @param supportsDynamicGroupRoute Dynamic group routes are supported.
     */
    public ProviderDescriptor(List<androidx.mediarouter.media.d_2> routes, boolean supportsDynamicGroupRoute) {
        // Null becomes an empty list, so routes is never null and isValid and toString need no
        // null check.
        this.routes = routes != null ? routes : Collections.emptyList();
        this.supportsDynamicGroupRoute = supportsDynamicGroupRoute;
    }

    /**
     * Creates a descriptor from a bundle.
     * @return The descriptor, or null if the bundle is null.
     */
    public static ProviderDescriptor fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        } else {
            ArrayList<Parcelable> routeBundles = bundle.getParcelableArrayList("routes");
            List<androidx.mediarouter.media.d_2> routes = null;
            // A missing or empty routes array leaves routes null, which the constructor turns into
            // an empty list.
            if (routeBundles != null && !routeBundles.isEmpty()) {
                int count = routeBundles.size();
                routes = new ArrayList(count);

                for(int i = 0; i < count; ++i) {
                    // Each element must be a Bundle; any other Parcelable throws
                    // ClassCastException.
                    routes.add(androidx.mediarouter.media.d_2.b((Bundle)routeBundles.get(i)));
                }
            }

            // Absent key reads as false.
            boolean supportsDynamicGroupRoute = bundle.getBoolean("supportsDynamicGroupRoute", false);
            return new ProviderDescriptor((List)routes, supportsDynamicGroupRoute);
        }
    }

    /**
     * @return True if every route is non-null and valid.
     */
    public boolean isValid() {
        // An empty list counts as valid; the loop stops at the first null or invalid route.
        int routeCount = routes.size();

        for(int i = 0; i < routeCount; ++i) {
            androidx.mediarouter.media.d_2 route = (androidx.mediarouter.media.d_2)routes.get(i);
            if (route == null || !route.r()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = Texts.builderOf("MediaRouteProviderDescriptor{ ", "routes=");
        sb.append(Arrays.toString(routes.toArray()));
        sb.append(", isValid=");
        sb.append(isValid());
        sb.append(" }");
        return sb.toString();
    }
}
