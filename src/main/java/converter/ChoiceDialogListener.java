package converter;

/**
 * Marks what the converter's quality dialog hands to its click listener (see
 * app.sources.QualityOptions).
 */
public interface ChoiceDialogListener {
}
