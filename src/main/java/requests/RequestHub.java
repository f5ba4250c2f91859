package requests;

import android.content.Context;

import image.cache.ImageCache;

/**
 * The name the link resolvers (DailymotionExtractor, app.sources.QualityClickListener) reach the
 * app's one Volley request queue by: image.cache.ImageCache.
 */
public final class RequestHub {

    private RequestHub() {
    }

    public static ImageCache getInstance(Context context) {
        return ImageCache.getInstance(context);
    }
}
