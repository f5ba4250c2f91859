package app.query;

/**
 * A query built from the text the user entered.
 */
public final class Query {
    private String text;

    public Query(String text) {
        this.text = text;
    }

    // trims the text so it can be sent
    public Query prepare() {
        text = text == null ? "" : text.trim();
        return this;
    }
}
