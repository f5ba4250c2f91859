/*
 * Fragment lifecycle callback that performs Dagger member injection on fragments marked Injectable
 * once each is created. It looks for the nearest HasAndroidInjector, first among the fragment's
 * ancestors, then the hosting activity, then the application. It fails with
 * IllegalArgumentException when none provides one. It acts only on fragment managers it has been
 * registered with.
 */
package injection;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dordalia.di.Injectable;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FragmentInjector extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Runs after the fragment's own onCreate has returned, so injected members are not yet set
     * inside onCreate.
     */
    @Override
    public void onFragmentCreated(@NotNull FragmentManager fm, @NotNull Fragment fragment, Bundle savedInstanceState) {
        if (fragment instanceof Injectable) {
            Objects.requireNonNull(fragment, "fragment");
            HasAndroidInjector hasAndroidInjector = null;
            Fragment parentFragment = fragment;
            // Walk up the parent fragments, then fall back to the activity and the application
            while ((parentFragment = parentFragment.getParentFragment()) != null) {

                // The nearest ancestor wins; a grandparent's injector is used only when no closer
                // parent has one.
                if (parentFragment instanceof HasAndroidInjector) {
                    hasAndroidInjector = (HasAndroidInjector) parentFragment;
                    break;
                }
            }

            if (hasAndroidInjector == null) {
                Activity activity = fragment.getActivity();
                if (activity instanceof HasAndroidInjector) {
                    hasAndroidInjector = (HasAndroidInjector) activity;
                } else {
                    if (activity.getApplication() instanceof HasAndroidInjector) {
                        hasAndroidInjector = (HasAndroidInjector) activity.getApplication();
                    } else {
                        throw new IllegalArgumentException(String.format("No injector was found for %s", fragment.getClass().getCanonicalName()));
                    }
                }
            }
            // Level 3 is Log.DEBUG, so the lookup result is logged only when that tag is enabled
            // for debug output.
            if (Log.isLoggable("dagger.android.support", 3)) {
                Log.d("dagger.android.support", String.format("An injector for %s was found in %s", fragment.getClass().getCanonicalName(), hasAndroidInjector.getClass().getCanonicalName()));
            }
            AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
            // A null injector from the host fails here, with a message naming the host class,
            // before inject is attempted.
            Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
            androidInjector.inject(fragment);
        }
    }
}
