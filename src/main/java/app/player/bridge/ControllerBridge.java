package app.player.bridge;

/**
 * The controller a player screen hands out through getControls(); callers cast it to the
 * controller class they expect.
 */
public interface ControllerBridge {
}
