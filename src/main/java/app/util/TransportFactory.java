package app.util;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;


import java.io.IOException;

import managers.AdConfig2;

public final class TransportFactory {
    public static final TransportFactory INSTANCE = new TransportFactory();

    // compute (multiplier * totalSize + offset) * variable
    public static int computeLinear(int multiplier, int totalSize, int offset, int variable) {
        return (multiplier * totalSize + offset) * variable;
    }

    // read the item count from the ad config
    public static int getItemCount(AdConfig2 provider) {
        return provider.getConfig().getItemCount();
    }

    // the same count read through the user holder
    public static int getItemCount(app.manager.AdManager provider) {
        return provider.getConfig().getItemCount();
    }

    // compute variable1 * variable2 + variable3 + variable4
    public static long computeLong(long variable1, long variable2, long variable3, long variable4) {
        return variable1 * variable2 + variable3 + variable4;
    }

    // function that use-case additional text with label of exception from view/adapter
    public static String appendExceptionLabel(RecyclerView viewDataBinding, StringBuilder errorMessage) {
        errorMessage.append(" " + viewDataBinding + ", adapter:" + viewDataBinding.getAdapter() + ", layout:" + viewDataBinding.getLayoutManager() + ", context:" + viewDataBinding.getContext());
        return errorMessage.toString();
    }

    // function that use-case additional text with message of exception
    public static String appendErrorMessage(IOException e, StringBuilder errorMessage) {
        errorMessage.append(e.getMessage());
        return errorMessage.toString();
    }

    // function to concat 3 strings
    public static String concatThree(String prefix, String separator, String suffix) {
        StringBuilder author = new StringBuilder(prefix);
        author.append(separator);
        author.append(suffix);
        return author.toString();
    }

    // log a warning with the concatenated message
    public static void logWarning(String storagePath, String name, String tag) {
        Log.w(tag, storagePath + name);
    }

}
