package app.download.tasks;

import android.content.Context;
import android.net.Uri;

import app.transfer.TransferStateDefaults;

import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import db.FacadeHelper;
import db.FileSystemFacadeImpl;

import app.ui.dialog.CommentsRepository;

import app.transfer.TransferState;

/** Runnable that performs one of several small tasks, chosen by {@code kind}, on the two captured values */
public final class DeferredAction implements Runnable {
    /**
     * 0 inserts default transfer states, 1 refreshes directory state, and any other value does
     * nothing. target and argument must have the types the chosen case casts to.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // insert the default transfer states
                final Context context = (Context) target;
                final AppDatabase database = (AppDatabase) argument;
                String defaultPathString = FacadeHelper.getSystemFacade(context).getDefaultPath();
                // When the facade gives no path, the first default entry is marked finished. It is
                // then inserted both here and again by insertAll.
                TransferState defaultPath = defaultPathString == null
                        ? TransferStateDefaults.values[0]
                        : new TransferState(defaultPathString);

                defaultPath.finished = true;

                database.transferStateDao().insert(defaultPath);
                database.transferStateDao().insertAll(TransferStateDefaults.values);
                break;
            case 1:
                // refresh the directory state for the chosen uri
                final CommentsRepository.Callback callback = (CommentsRepository.Callback) target;
                final Uri uri = (Uri) argument;
                callback.outer.directoryState.dirName = ((FileSystemFacadeImpl) callback.outer.fileSystem).getDirName(uri);
                // Each field change is announced on its own, so bound views get the new name
                // before the free space lookup runs.
                callback.outer.directoryState.notifyPropertyChanged(22);
                callback.outer.directoryState.dirFreeSpace = ((FileSystemFacadeImpl) callback.outer.fileSystem).resolver.forUri(uri).getDirFreeSpace(uri);
                callback.outer.directoryState.notifyPropertyChanged(5);
                break;
        }
    }
}
