package ai;

/**
 * The item consumer under the name app.listeners.MultiCallback implements; the same type as
 * ui.ItemConsumer.
 */
public interface ItemConsumer extends ui.ItemConsumer {
}
