package app.click;

import app.di.AppComponent;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Owner of the subscription check (app.ui.listeners.MultiCallback2 kind 4): the app graph the API
 * service comes from, the list the user's running subscriptions fill, and the checks it holds.
 */
public class SubscriptionController {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AppComponent mediaRepository;
    public ControllerDependencies dependencies;
    /** Cleared when a check ends, answered or failed (handlers.ErrorHandlerCallback kind 2). */
    public boolean checking;
}
