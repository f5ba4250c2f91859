package quality;

/**
 * One quality a link resolver found: the text shown in the choice list and the stream url.
 */
public class QualityOption {

    public String label;

    public String url;
}
