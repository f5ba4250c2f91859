package com.dordalia;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in backend, started once per run on the port the build reserved (the app's base URL setting
 * points there), the wait for work that comes back on the main thread, and what a screen shows.
 */
public final class TestBackend {

    private TestBackend() {
    }

    private static BackendServer server;

    public static void start() throws IOException {
        try {
            server = BackendServer.start(Integer.getInteger("backend.port"));
        } catch (BindException alreadyRunning) {
            // an earlier test class started it
        }
    }

    /**
     * Serves the settings with these keys changed (key, value, key, value ...) until the returned restore runs; values
     * are strings or numbers.
     */
    public static Runnable settings(Object... keysAndValues) {
        JsonObject settings = server.settings();
        JsonObject before = settings.deepCopy();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            settings.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return () -> {
            settings.keySet().clear();
            before.keySet().forEach(key -> settings.add(key, before.get(key)));
        };
    }

    /** Runs the main looper (and the frames it draws) until the condition holds or twenty seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Starts the app as a user does: the launcher, then (once it has stored the backend's settings) the main screen. */
    public static BaseActivity startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null)) {
            throw new AssertionError("the launcher opened no screen");
        }
        if (!BaseActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("the launcher opened " + next[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(BaseActivity.class, next[0]).setup().get();
    }

    /** The lists a screen shows, under their ids' names, each item as the texts its row shows (bound one by one). */
    public static Map<String, List<String>> rows(View root) {
        Map<String, List<String>> rows = new LinkedHashMap<>();
        collect(root, rows);
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static void collect(View view, Map<String, List<String>> rows) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && view.getId() != View.NO_ID) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) view).getAdapter();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                List<String> texts = new ArrayList<>();
                texts(holder.itemView, texts);
                items.add(String.join(" / ", texts));
            }
            rows.put(view.getResources().getResourceEntryName(view.getId()), items);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
