package adapters;

import android.content.Context;

/**
 * A row of titles with ads between them; its controller queues a title on the Cast device from
 * {@link #context}.
 */
public class AdsAdapter {
    public Context context;

    public class AdController {
        public final AdsAdapter owner = AdsAdapter.this;
    }
}
