package app.util;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

import settings.SettingsProvider;

public final class StringUtils {

    // function that use-case additional text with class name of object
    public static String appendClassName(Object data, StringBuilder message) {
        message.append(data.getClass().getName());
        return message.toString();
    }

    // function for build value using StringBuilder
    public static StringBuilder buildStringInt(String fullPath, int chunkLength, String localEntryRelPath) {
        StringBuilder outputPath = new StringBuilder();
        outputPath.append(fullPath);
        outputPath.append(chunkLength);
        outputPath.append(localEntryRelPath);
        return outputPath;
    }

    // function for build value using StringBuilder
    public static StringBuilder buildStringIntPair(String fullPath, int chunkOffset, String localEntryRelPath, int chunkLength, String tempDir) {
        StringBuilder outputPathBuilder = new StringBuilder();
        outputPathBuilder.append(fullPath);
        outputPathBuilder.append(chunkOffset);
        outputPathBuilder.append(localEntryRelPath);
        outputPathBuilder.append(chunkLength);
        outputPathBuilder.append(tempDir);
        return outputPathBuilder;
    }

    // check whether the value equals the affine y of the curve generator
    public static boolean isGeneratorY(ECParameterSpec message, BigInteger localEntryRelPath) {
        return localEntryRelPath.equals(message.getGenerator().getAffineY());
    }

    // check whether the settings list is empty
    public static boolean isListEmpty(SettingsProvider appPreference) {
        return appPreference.getSettings().getList().isEmpty();
    }
}
