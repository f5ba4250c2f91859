package quality;

import java.util.ArrayList;

/** Lists of quality options. */
public final class QualityOptions {
    private QualityOptions() {
    }

    /** A list holding one quality option with the given url and label. */
    public static ArrayList<QualityOption> single(String url, String label) {
        ArrayList<QualityOption> options = new ArrayList<>();
        QualityOption option = new QualityOption();
        option.label = label;
        option.url = url;
        options.add(option);
        return options;
    }
}
