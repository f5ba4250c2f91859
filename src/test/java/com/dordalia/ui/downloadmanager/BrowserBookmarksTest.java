/*
 * Drives the in-app browser end to end under Robolectric. The app is started through TestBackend
 * and the downloads tab's open-browser button is clicked. The browser's started intent is then
 * built into a live BrowserActivity, since Robolectric only records started activities. linkMenu
 * raises the link menu once for each action, and it asserts that no menu is showing, so each
 * action must have closed the previous one. The test then bookmarks the page and builds the
 * bookmarks screen from the browser's for-result intent; it binds the bookmark's row by hand and
 * checks that the row's menu edits the bookmark and that a tap returns it.
 */
package com.dordalia.ui.downloadmanager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.TestBackend;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.EditBookmarkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.media.NetworkConfig;
import app.ui.dialog.AddDownloadFragment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser, opened from the downloads tab: a long press on a link offers its context menu with the link,
 * whose actions copy it, share it and add it as a download;
 * a page bookmarked from the browser's menu is listed on the bookmarks screen, whose row menu edits it and whose tap
 * hands it back to the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserBookmarksTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class, before the test first calls startApp.
        TestBackend.start();
    }

    @Test
    public void linkMenuAndBookmarksListOpenEditAndReturn() throws Exception {
        // The value is stored under NetworkConfig.getLabel() before the app starts; apply()
        // updates the in-memory preferences at once, so the app sees it without waiting for the
        // disk write.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetworkConfig.getLabel(), "verified by the test").apply();
        // The dordalia.baseUrl property with "about" appended; the menu, clipboard, share intent
        // and add dialog must all give back this exact string.
        String page = System.getProperty("dordalia.baseUrl") + "about";
        Activity main = TestBackend.startApp();
        View screen = main.getWindow().getDecorView();
        screen.findViewById(R.id.navigation_download).performClick();
        // The tab's views may not exist right after the click, so the button is polled for before
        // it is clicked.
        TestBackend.waitFor(() -> screen.findViewById(R.id.openBrowserButton) != null);
        screen.findViewById(R.id.openBrowserButton).performClick();
        // Building from the recorded intent and calling setup() takes the browser through create,
        // start and resume, so its web view and options menu exist.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();

        // a long press on a link: its menu names the link and its three actions, each of which does its job
        View menu = linkMenu(browser, page);
        // The menu's header shows the link exactly as set in the hit test result.
        assertEquals(page, ((TextView) menu.findViewById(R.id.urlText)).getText().toString());
        // Labels and their order are checked together: the ids are mapped in the order download,
        // copy, share to their visible text.
        assertEquals(List.of("Download", "Copy link", "Share"), List.of(R.id.download_from_link, R.id.copy_link, R.id.share)
                .stream().map(id -> ((TextView) menu.findViewById(id)).getText().toString()).collect(Collectors.toList()));
        menu.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is read back as the first item of the clipboard's primary clip.
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A fresh menu is raised because the copy action closed the previous one.
        linkMenu(browser, page).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        // Share starts a chooser; the share intent itself is carried inside it as EXTRA_INTENT,
        // with the link as its EXTRA_TEXT.
        assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        linkMenu(browser, page).findViewById(R.id.download_from_link).performClick();
        AddDownloadFragment[] add = new AddDownloadFragment[1];
        // The fragment is looked up by tag and its binding must also be set before fields are
        // read; the one-element array carries the found fragment out of the lambda.
        assertTrue(TestBackend.waitFor(() -> (add[0] = (AddDownloadFragment) browser.getSupportFragmentManager()
                .findFragmentByTag("add_download_dialog")) != null && add[0].binding != null));
        // The add dialog's URL field is prefilled with the pressed link.
        assertEquals(page, add[0].binding.url.getText().toString());
        add[0].dismiss();

        // bookmark the page, then open the bookmarks
        browser.openUrl(page);
        // The item with id Menu.FIRST must turn the browser's bookmarked flag true; waitFor polls
        // in case it is set after the click returns.
        shadowOf(browser).clickMenuItem(Menu.FIRST);
        assertTrue(TestBackend.waitFor(() -> browser.bookmarked));
        // Menu.FIRST + 1 opens the bookmarks screen for a result, so its intent is taken from the
        // for-result record and built into a live activity.
        shadowOf(browser).clickMenuItem(Menu.FIRST + 1);
        BrowserBookmarksActivity bookmarks = Robolectric.buildActivity(BrowserBookmarksActivity.class,
                shadowOf(browser).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = bookmarks.binding.bookmarksList;
        // Rows are polled until one ends with the page URL; getOrDefault gives an empty list while
        // the map has no bookmarksList entry yet.
        assertTrue(TestBackend.waitFor(() -> TestBackend.rows(bookmarks.getWindow().getDecorView())
                .getOrDefault("bookmarksList", java.util.List.of()).stream().anyMatch(row -> row.endsWith(page))));
        // The first row string ending with the page URL is found, then indexOf turns it back into
        // its adapter position.
        int position = TestBackend.rows(bookmarks.getWindow().getDecorView()).get("bookmarksList").indexOf(
                TestBackend.rows(bookmarks.getWindow().getDecorView()).get("bookmarksList").stream()
                        .filter(row -> row.endsWith(page)).findFirst().get());
        // A holder is created with view type 0 and bound by hand, so the row's listeners are
        // attached whether or not the list has laid the row out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);

        // its menu's edit opens the edit screen
        row.itemView.performLongClick();
        // The long press shows a popup window; find searches its content view for the list of menu
        // entries.
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Waits until the popup's list holds three entries; position 1, the second, is the edit
        // entry picked next.
        TestBackend.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 3);
        items.performItemClick(null, 1, items.getAdapter().getItemId(1));
        // Edit is started for a result, and its intent carries the bookmark as a Parcelable extra
        // under "bookmark".
        Intent edit = shadowOf(bookmarks).getNextStartedActivityForResult().intent;
        assertEquals(EditBookmarkActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(page, ((BrowserBookmark) edit.getParcelableExtra("bookmark")).url);

        // a tap hands the bookmark back to the browser
        row.itemView.performClick();
        // A tap finishes the bookmarks screen instead of starting another activity; the bookmark
        // goes back in the result intent.
        assertTrue(bookmarks.isFinishing());
        Intent result = shadowOf(bookmarks).getResultIntent();
        // The bookmark travels under the same "bookmark" key as in the edit intent, with this
        // action telling the browser what to do with it.
        assertEquals("action_open_bookmark", result.getAction());
        assertEquals(page, ((BrowserBookmark) result.getParcelableExtra("bookmark")).url);
    }

    /** Long-presses a link in the browser's page and returns the menu it opens. */
    private static View linkMenu(BrowserActivity browser, String link) throws InterruptedException {
        // Runs pending main-looper tasks first, so a menu closed by the previous action is gone
        // before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        // If an earlier menu were still attached, the tag lookup below could return it instead of
        // the new one.
        assertNull(browser.getSupportFragmentManager().findFragmentByTag("context_menu_dialog"));
        // The shadow's hit test result is set to SRC_ANCHOR_TYPE with the link, so the press reads
        // as one on an anchor whose extra is the link.
        WebView web = browser.webView;
        ((ShadowWebView) shadowOf(web)).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        // what the web view's long press delivers (the stand-in web engine doesn't route the press itself)
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        DialogFragment[] menu = new DialogFragment[1];
        // The menu fragment and its view may appear only after the press, so both are polled for;
        // the array carries the fragment out of the lambda.
        assertTrue(TestBackend.waitFor(() -> (menu[0] = (DialogFragment) browser.getSupportFragmentManager()
                .findFragmentByTag("context_menu_dialog")) != null && menu[0].getView() != null));
        // The fragment's root view, in which callers look up the URL text and the action ids.
        return menu[0].getView();
    }

    /**
     * Depth-first search for the first ListView: the view itself is checked before its children,
     * which are checked in index order.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                // The first match wins, and later sibling subtrees are not searched.
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf view that is not a list, and for a group with no list anywhere inside
        // it.
        return null;
    }
}
