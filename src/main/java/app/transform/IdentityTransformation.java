package app.transform;

import android.content.Context;

import app.load.ResourceTransformation;
import app.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A transformation that returns the given resource unchanged.
 */
public final class IdentityTransformation<T> implements ResourceTransformation<T> {

  public static final ResourceTransformation<?> INSTANCE = new IdentityTransformation<>();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) { }

  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }
}
