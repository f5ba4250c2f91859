package app.resolver;

/** Marker for the listener a link resolve reports back to. */
public interface ResolveListener {
}
