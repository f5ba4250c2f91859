/*
 * Supplies the context, config and initial path that the file manager view model needs, since the
 * default factory can only call a no-argument constructor.
 */
package app.filemanager;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerConfig;

public class FileManagerViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  public final Context context;
  public final FileManagerConfig config;
  public final String initialPath;

  public FileManagerViewModelFactory(Context context, FileManagerConfig config, String initialPath) {
    this.context = context;
    this.config = config;
    this.initialPath = initialPath;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> cls) {
    // Accepts FileManagerViewModel or any supertype of it; every other class throws.
    if (cls.isAssignableFrom(FileManagerViewModel.class)) {
      return (T) new FileManagerViewModel(this.context, this.config, this.initialPath);
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
}
