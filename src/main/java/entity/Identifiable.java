package entity;

/**
 * Marks the types that app.model2.Entity may carry.
 */
public interface Identifiable {
}
