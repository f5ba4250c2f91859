/*
 * Plain record of an upload: its UUID, label and location are set at construction, and byteCount
 * starts at zero.
 */
package app.transfer;

import java.util.UUID;

public class UploadRecord {

    public String location;
    public long byteCount;
    public String label;
    public UUID uuid;

    public UploadRecord(UUID uuid, String label, String location) {
        this.uuid = uuid;
        this.label = label;
        this.location = location;

    }
}
