/*
 * Keeps the directory shown by a file manager dialog and its listing. setPath is where the path
 * changes: it stores the path in pathData and state, then publishes a fresh listing through
 * nodesData, so observers of both see the same directory. The constructor chooses the start
 * directory, enterDirectory moves between directories, and createFile makes an empty file in the
 * current one. storage is cast to DefaultFileSystem wherever its helpers are used.
 */
package app.filemanager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerConfig;

import storage.DefaultFileSystem;
import db.FileSystem;
import db.FileSystemProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.BehaviorSubject;

public class FileManagerViewModel extends ViewModel {
  public final Context context;
  public FileManagerConfig config;
  public String initialPath;
  public ObservableField<String> pathData = new ObservableField<>();
  /**
   * Holds the latest listing and replays it to each new subscriber.
   */
  public BehaviorSubject<List<FileNode>> nodesData = BehaviorSubject.create();
  public FileSystem storage;
  public Exception lastError;
  /** The shown directory as the file list's click (ClickDispatcher kind 3) reads it; setPath keeps it current. */
  public final State state = new State();

  public static class State {
    public String currentPath;
  }

  public FileManagerViewModel(Context context, FileManagerConfig config, String initialPath) {
    this.context = context;
    this.config = config;
    this.storage = FileSystemProvider.getFileSystem(context);
    this.initialPath = initialPath;
    // A non-empty initialDir from the config wins; otherwise initialPath is used if it exists and
    // is readable (mode 0) or writable (other modes), else the default download path.
    String startPath = config.initialDir;
    if (TextUtils.isEmpty(startPath)) {
      if (initialPath != null) {
        File file = new File(initialPath);
        boolean canRead = config.mode == 0 ? file.canRead() : file.canWrite();
        if (!file.exists() || !canRead) {
          // Also replaces the stored initialPath, since enterDirectory falls back to it.
          initialPath = this.initialPath = ((DefaultFileSystem) this.storage).getDefaultDownloadPath();
        }
        startPath = initialPath;
      } else {
        startPath = ((DefaultFileSystem) this.storage).getDefaultDownloadPath();
      }
    }
    try {
      // If canonicalizing fails, the path stays unset, pathData remains null and no listing is
      // published.
      setPath(startPath != null ? new File(startPath).getCanonicalPath() : startPath);
    } catch (IOException e) {
      Log.e("d", Log.getStackTraceString(e));
    }
  }

  public Uri createFile(String fileName) throws SecurityException {
    Uri uri = null;
    if (TextUtils.isEmpty(fileName)) {
      // An empty name falls back to the config's file name; the name is then made valid and given
      // an extension from the config's MIME type.
      fileName = this.config.fileName;
    }
    String name = ((DefaultFileSystem) this.storage).appendExtension(((DefaultFileSystem) this.storage).buildValidFilename(fileName), this.config.mimeType);
    File file = new File(this.pathData.get(), name);
    if (!file.getParentFile().canWrite()) {
      throw new SecurityException("Permission denied");
    }
    try {
      // An existing file of that name is deleted so the new one replaces it; null comes back when
      // deletion fails, creation returns false or an IOException occurs.
      if (file.exists() && !file.delete()) {
        return null;
      }
      if (file.createNewFile()) {
        uri = Uri.fromFile(file);
      }
      return uri;
    } catch (IOException e) {
      return null;
    }
  }

  public final List<FileNode> listNodes() {
    ArrayList<FileNode> arrayList = new ArrayList<>();
    String path = this.pathData.get();
    if (path == null) {
      return arrayList;
    }
    // Any exception ends the listing early and returns the entries gathered so far.
    try {
      File file = new File(path);
      if (file.exists() && file.isDirectory()) {
        // Every directory but the root starts with a ".." entry, which enterDirectory resolves to
        // the parent.
        if (!file.getPath().equals("/")) {
          arrayList.add(0, new FileNode("..", 0, true));
        }
        File[] listFiles = file.listFiles();
        // A directory that cannot be listed yields just the ".." entry.
        if (listFiles == null) {
          return arrayList;
        }
        for (File child : listFiles) {
          if (child.isDirectory()) {
            arrayList.add(new FileNode(child.getName(), 0, true));
          } else {
            // Files are selectable only in mode 0, where the dialog opens a file; entries keep the
            // order listFiles returns, unsorted.
            arrayList.add(new FileNode(child.getName(), 1, this.config.mode == 0));
          }
        }
      }
    } catch (Exception e) {
    }
    return arrayList;
  }

  public void enterDirectory(String name) throws IOException, SecurityException {
    File file = new File(this.pathData.get(), name);
    // Canonicalizing before the checks turns a name such as ".." into the real parent, e.g. /a/b
    // plus ".." becomes /a.
    String canonicalPath = file.getCanonicalPath();
    if (!file.exists() || !file.isDirectory()) {
      // A missing entry or a plain file sends the view back to initialPath.
      canonicalPath = this.initialPath;
    } else if (!file.canRead()) {
      throw new SecurityException("Permission denied");
    }
    setPath(canonicalPath);
  }

  /** Another name for {@link #enterDirectory(String)}. */
  public void openDirectory(String name) throws IOException, SecurityException {
    enterDirectory(name);
  }

  /** Publishes a freshly listed set of nodes. */
  public void updateFiles(List<FileNode> nodes) {
    this.nodesData.onNext(nodes);
  }

  public final void setPath(String path) {
    if (path != null) {
      ObservableField<String> field = this.pathData;
      // pathData is set before listNodes runs, because listNodes reads the path from it.
      field.set(path);
      this.state.currentPath = path;
      this.nodesData.onNext(listNodes());
    }
  }
}
