package app.ui.handlers;

/** The networks row's callback slot ({@code CategoryAdapter.callback}); nothing calls through it. */
public interface CategoryCallback {
}
