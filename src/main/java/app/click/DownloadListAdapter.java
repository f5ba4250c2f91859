package app.click;

import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

/**
 * The downloads tab list: what its rows report back to the screen that shows them (a row picked,
 * a row's menu item chosen).
 */
public class DownloadListAdapter {

    public interface DownloadCallback {
        void select(DownloadItem item);

        default void onItemClicked(DownloadItem item) {
            select(item);
        }

        void onItemMenuClicked(int menuId, DownloadItem item);

        default void onMenuItemSelected(int menuId, DownloadItem item) {
            onItemMenuClicked(menuId, item);
        }
    }

    public interface ClickListener extends DownloadCallback {
    }

    public interface ItemMenuListener extends DownloadCallback {
    }
}
