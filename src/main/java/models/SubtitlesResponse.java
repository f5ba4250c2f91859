package models;

import app.data.model.SubtitleServer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The subtitle servers the backend lists for a title.
 */
public class SubtitlesResponse {

    @SerializedName("subtitles")
    @Expose
    private List<SubtitleServer> subtitles;

    public List<SubtitleServer> getSubtitles() {
        return subtitles;
    }

}
