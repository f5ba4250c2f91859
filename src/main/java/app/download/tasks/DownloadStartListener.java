package app.download.tasks;

import android.content.Context;

import app.dispatch.u_2;

/** Database callback that schedules a {@link DatabaseSetupTask} */
public class DownloadStartListener extends u_2.b_2 {
    public final Context context;

    public DownloadStartListener(final Context context) {
        super();
        this.context = context;
    }

    /**
     * Hands a new {@link DatabaseSetupTask} to the scheduler {@code kj.a_2.b}.
     *
     * @param database database handle passed to the callback
     */
    public void a(h4.b_2 database) {
        // The setup task is wrapped and handed to kj.a_2.b rather than run inside this callback.
        // The database argument is not used.
        new fi.a_2(new DatabaseSetupTask(context)).r2(kj.a_2.b).o2();
    }
}
