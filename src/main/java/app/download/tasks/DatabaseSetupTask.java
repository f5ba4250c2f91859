package app.download.tasks;

import android.content.Context;

import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;
import io.reactivex.functions.Action;

/**  Task that fills the database with its default values */
public final class DatabaseSetupTask implements Action {
    public final Context context;

    public DatabaseSetupTask(final Context context) {
        this.context = context;
    }

    /** Inserts the default values within a transaction, then reports the database as ready */
    @Override
    public final void run() {
        AppDatabase database = AppDatabase.getInstance(context);

        // The default rows are inserted in one transaction, so a failure leaves none of them
        // behind.
        database.runInTransaction(
                new DeferredAction(
                        context,
                        database,
                        0));
        // Only reached after the transaction returns, so observers never see true before the
        // defaults exist.
        database.databaseCreated.postValue(true);
    }
}
