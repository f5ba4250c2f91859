package app.sources;

import app.resolver.ResolveListener;

/** A resolve listener that is told when a source has loaded. */
public interface SourceLoadListener extends ResolveListener {
}
