package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

import managers.AdConfig2;

public final class DialogUtils {

    // read a dimension attribute, falling back to a dimension resource
    public static int getDimensionOrDefault(SmartMaterialSpinner parentSpinner, int defaultValue, TypedArray attrs, int index) {
        return attrs.getDimensionPixelSize(index, parentSpinner.getResources().getDimensionPixelSize(defaultValue));
    }

    // read the item limit from the ad config
    public static int getItemLimit(AdConfig2 adProvider) {
        return adProvider.getConfig().getItemLimit();
    }

    // function for create Dialog with provides
    public static Dialog createDialog(Context originContext, int webDirectory, int storagePath, boolean isSizeInBytes) {
        Dialog targetDialog = new Dialog(originContext);
        targetDialog.requestWindowFeature(webDirectory);
        targetDialog.setContentView(storagePath);
        targetDialog.setCancelable(isSizeInBytes);
        return targetDialog;
    }

    // function for build value using StringBuilder
    public static String buildStringWithCapacity(int bufferCapacity, String startIndex, String chunkLength) {
        StringBuilder urlBuilder = new StringBuilder(bufferCapacity);
        urlBuilder.append(startIndex);
        urlBuilder.append(chunkLength);
        return urlBuilder.toString();
    }

    // function for SharedPreferences editor with label description from res
    public static void putBooleanPref(Context propertySuffix, int propertyPrefix, SharedPreferences.Editor dialogEditor, boolean value) {
        dialogEditor.putBoolean(propertySuffix.getString(propertyPrefix), value).apply();
    }


    // show the dialog with its close button wired; the same as DialogAnimator.setupCloseButton
    public static void setupCloseButton(Dialog dialog, int kind, android.view.View closeView, android.view.WindowManager.LayoutParams params) {
        ad.DialogAnimator.setupCloseButton(dialog, kind, closeView, params);
    }

    public static void bindCloseButton(Dialog dialog, int kind, android.view.View closeView, android.view.WindowManager.LayoutParams params) {
        setupCloseButton(dialog, kind, closeView, params);
    }
}
