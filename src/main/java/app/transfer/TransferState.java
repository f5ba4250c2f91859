package app.transfer;

public class TransferState {

    public String name;
    public long bytesDone;
    public boolean finished = false;

    /**
     * Starts with zero bytes done and finished set to false.
     */
    public TransferState(String name) {
        this.name = name;
    }

}
