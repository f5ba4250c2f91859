package app.player.ui;

/**
 * What binds the player's controls view to its controller; the controller keeps a slot for one.
 */
public class ControlsBinder {
}
