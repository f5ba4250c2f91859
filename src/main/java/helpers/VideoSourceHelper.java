package helpers;

import java.util.ArrayList;

import quality.QualityOption;

/**
 * Builds the quality lists that the parsers in app.sources report to a LinkResolver listener.
 */
public final class VideoSourceHelper {

    private VideoSourceHelper() {
    }

    /** Appends one option with the given link and label to sources. */
    public static void addSource(String url, String label, ArrayList<QualityOption> sources) {
        QualityOption option = new QualityOption();
        option.label = label;
        option.url = url;
        sources.add(option);
    }

    public static void addSources(String url, String label, ArrayList<QualityOption> sources) {
        addSource(url, label, sources);
    }

    /** The list filled by addSource, typed for the listener. */
    @SuppressWarnings("unchecked")
    public static ArrayList<QualityOption> toQualityOptions(ArrayList sources) {
        return (ArrayList<QualityOption>) sources;
    }

    public static ArrayList<QualityOption> prepareSources(ArrayList<QualityOption> sources) {
        return toQualityOptions(sources);
    }
}
