package app.transfer;

public class TransferState {

    public String name;
    public long bytesDone;
    public boolean finished = false;
    /** As a folder entry of the add-download spinner: its path, and whether the user picked it (not a default). */
    public String path;
    public boolean custom;

    /**
     * Starts with zero bytes done and finished set to false.
     */
    public TransferState(String name) {
        this.name = name;
        this.path = name;
    }

    /** As the folder spinner shows it. */
    @Override
    public String toString() {
        return path;
    }
}
