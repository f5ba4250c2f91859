package app.util;

import android.app.Dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dordalia.data.local.entity.Media;

import java.util.concurrent.TimeUnit;

import episodes.Episode;

public final class ViewUtils {

    // function for set color background
    public static WindowManager.LayoutParams setBackgroundColor(int color, Window window) {
        // set a solid color background
        window.setBackgroundDrawable(new ColorDrawable(color));
        // return fresh layout params
        return new WindowManager.LayoutParams();
    }

    // the same background setup under the name the episode menu calls
    public static WindowManager.LayoutParams getLayoutParams(int color, Window window) {
        return setBackgroundColor(color, window);
    }

    // the same dialog setup as WindowUtils.configureWindow, under the name some pickers call
    public static Window configureWindow(Dialog dialog, int feature, int layout, boolean cancelable) {
        return WindowUtils.configureWindow(dialog, feature, layout, cancelable);
    }

    public static Window prepareDialog(Dialog dialog, int feature, int layout, boolean cancelable) {
        return configureWindow(dialog, feature, layout, cancelable);
    }

    // wrap the duration converted to milliseconds under the given key
    public static KeyedValue createTimeParam(TimeUnit timeUnit, long length, String safeSegments) {
        return KeyedValue.of(safeSegments, Long.valueOf(timeUnit.toMillis(length)));
    }

    // concatenate five strings
    public static String concatFive(String currentTime, String errorMessage, String currentVersion, String chunkLength, String storagePath) {
        return currentTime + errorMessage + currentVersion + chunkLength + storagePath;
    }

    // append episode info to the builder
    public static String buildInfoString(StringBuilder mediaInfo, String title, String initText, Episode episode, String periodStart) {
        mediaInfo.append(title);
        mediaInfo.append(initText);
        mediaInfo.append(episode.getName());
        mediaInfo.append(periodStart);
        mediaInfo.append(episode.getDetails());
        return mediaInfo.toString();
    }

    // get rating from media file divide to scale
    public static void setScaledRating(Media mediaInfo, float scale, RatingBar ratingBarView) {
        ratingBarView.setRating(mediaInfo.getRating() / scale);
    }

    // function that use-case additional text with the name of the media
    public static void showMediaToast(Media mediaInfo, StringBuilder toastMessage, Context mediaContext, int duration) {
        toastMessage.append(mediaInfo.getName());
        Toast.makeText(mediaContext, toastMessage.toString(), duration).show();

    }
}
