/*
 * Glide Transformation that passes the resource through untouched and adds nothing to the disk
 * cache key. A single stateless instance is shared; it is typed with a wildcard, so callers cast
 * it to the element type they need.
 */
package app.transform;

import android.content.Context;


import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that returns the given resource unchanged.
 */
public final class IdentityTransformation<T> implements Transformation<T> {

  /**
   * One instance can be shared because the transformation holds no state.
   */
  public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) { }

  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    // Returns the same resource object, ignoring context and target size.
    return resource;
  }
}
