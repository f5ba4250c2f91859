package com.dordalia.ui.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.List;

import app.home.HomeFragment;
import app.media.NetworkConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's notice strip (the backend's settings enable it, with its text; its close button restarts the launcher) and the
 * pull-to-refresh that loads home's rows from the backend again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeRefreshTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void pullToRefreshLoadsTheRowsAgainAndTheNoticeShows() throws Exception {
        // Tests begin behind the licence check: the state a successful purchase verify stores.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putString(NetworkConfig.getLabel(), "verified by the test").apply();

        // the simulated device's network reaches the internet, as a phone online does
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        BaseActivity base = TestBackend.startApp();
        View screen = base.getWindow().getDecorView();
        RecyclerView featured = screen.findViewById(R.id.rvContent);
        assertTrue(TestBackend.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0));
        List<String> before = TestBackend.rows(screen).get("rvContent");

        // the notice the backend's settings enable shows its text
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noticeLayout).getVisibility());
        assertEquals("Welcome! This catalogue is served by the local stand-in.",
                ((TextView) screen.findViewById(R.id.noticeText)).getText().toString());

        // pulling home down loads its content from the backend again: a new answer arrives and fills the rows
        HomeFragment home = (HomeFragment) base.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        Object loaded = home.homeViewModel.homeContent.getValue();
        // (Robolectric runs no frames of the spinner's animation, at whose end the widget calls its listener: the test
        // calls the listener home registered, as the widget does)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeRefresh))).onRefresh();
        assertTrue(TestBackend.waitFor(() -> home.homeViewModel.homeContent.getValue() != loaded
                && screen.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE));
        assertEquals(before, TestBackend.rows(screen).get("rvContent"));

        // the notice's close button starts the app again from the launcher (the code's own action for it)
        screen.findViewById(R.id.noticeClose).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
