/*
 * Appnext click callback used through static instances. Its kind field picks a switch branch, and
 * neither branch has any effect beyond reading a view-type constant.
 */
package ads;

import com.appnext.core.callbacks.OnAdClicked;

public final class AppnextAdClickedListener implements OnAdClicked {
    /**
     * Kind 0 takes the first branch, while kind 1 and any other value fall to the default.
     */
    public static final AppnextAdClickedListener MEDIA_CLICK = new AppnextAdClickedListener(0);
    public static final AppnextAdClickedListener DEFAULT_CLICK = new AppnextAdClickedListener(1);
    /**
     * INSTANCE is the same object as MEDIA_CLICK, not a third listener.
     */
    public static final AppnextAdClickedListener INSTANCE = MEDIA_CLICK;
    public final int kind;

    public AppnextAdClickedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adClicked() {
        switch (this.kind) {
            case 0:
                int i = MediaAdapter.MediaViewHolder.VIEW_TYPE;
                return;
            default:
                return;
        }
    }
}
