package db;

/** The device storage under the name the download tasks use. */
public interface FileSystemFacade extends FileSystem {
}
