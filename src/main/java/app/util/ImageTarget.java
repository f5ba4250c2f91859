/*
 * Receives a Glide bitmap load as a CustomTarget and draws the result into the target image view;
 * when Glide clears the load, the view shows the given placeholder instead.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a loaded bitmap in an image view (the drawer header's avatar). */
public class ImageTarget extends CustomTarget<Bitmap> {
    public final ImageView view;
    public final Context context;
    /**
     * The view that both callbacks below write to; view and context are kept as passed.
     */
    public final ImageView target;

    public ImageTarget(ImageView view, Context context, ImageView target) {
        this.view = view;
        this.context = context;
        this.target = target;
    }

    /**
     * Glide hands over the decoded bitmap here, and it is set on the view at once, without any
     * transition.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        target.setImageBitmap(resource);
    }

    /**
     * Glide calls this when the request is cleared or the target reused; putting in the
     * placeholder (possibly null, leaving the view empty) ends the view's hold on the old bitmap.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        target.setImageDrawable(placeholder);
    }
}
