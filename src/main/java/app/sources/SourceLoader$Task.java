package app.sources;

import resolver.LinkResolver;

/**
 * A source-loading task: the listener that gets the sources it finds.
 */
public class SourceLoader$Task {
    public LinkResolver.QualitySelectionListener val$c;
}
