package app.download;

/** Runs a submitted download on the submitter's executor, then drops it from the running ones. */
public final class ExecuteRunnable implements Runnable {
    public final DownloadSubmitter submitter;
    public final DownloadSubmitter.SubmitRunnable runnable;

    public ExecuteRunnable(DownloadSubmitter submitter, DownloadSubmitter.SubmitRunnable runnable) {
        this.submitter = submitter;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            synchronized (submitter.lock) {
                String url = runnable.task.url;
                if (url != null) {
                    TaskRegistry.Holder.INSTANCE.tasks.remove(url);
                }
            }
        }
    }
}
