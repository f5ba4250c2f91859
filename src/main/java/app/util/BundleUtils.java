package app.util;

import android.net.Uri;
import android.os.Bundle;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

import settings.SettingsProvider;

public final class BundleUtils {

    // function for create Bundle with Strings
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // function that use-case additional text with Uri
    public static String concatWithUri(String prefix, Uri uriData) {
        return prefix + uriData;
    }

    // function for build value using StringBuilder
    public static StringBuilder buildString(String url, long chunkSize, String storagePath) {
        StringBuilder query = new StringBuilder();
        query.append(url);
        query.append(chunkSize);
        query.append(storagePath);
        return query;
    }

    // check whether the value equals the affine x of the curve generator
    public static boolean isGeneratorX(ECParameterSpec value, BigInteger storagePath) {
        return storagePath.equals(value.getGenerator().getAffineX());
    }

    // check whether the settings collection is empty
    public static boolean isCollectionEmpty(SettingsProvider appPreference) {
        return appPreference.getSettings().getCollection().isEmpty();
    }
}
