package app.click;

/**
 * An injection target of the dependency graph whose injector only checks its type and assigns
 * nothing.
 */
public class ClickHandler {
}
