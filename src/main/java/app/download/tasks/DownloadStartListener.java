package app.download.tasks;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/** Database callback that schedules a {@link DatabaseSetupTask} */
public class DownloadStartListener extends RoomDatabase.Callback {
    public final Context context;

    public DownloadStartListener(final Context context) {
        super();
        this.context = context;
    }

    /**
     * Hands a new {@link DatabaseSetupTask} to the IO scheduler.
     *
     * @param database database handle passed to the callback
     */
    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        // The setup task is wrapped and handed to the IO scheduler rather than run inside this callback.
        // The database argument is not used.
        Completable.fromAction(new DatabaseSetupTask(context)).subscribeOn(Schedulers.io()).subscribe();
    }
}
