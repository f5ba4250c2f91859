package ads;

import com.appnext.core.callbacks.OnAdError;

/**
 * Stateless listener that drops Appnext error messages; the single INSTANCE serves every caller.
 */
public final class AppnextErrorListener3 implements OnAdError {

    public static final AppnextErrorListener3 INSTANCE = new AppnextErrorListener3();

    @Override
    public final void adError(String it) {
    }
}
