/*
 * A Gson-filled description of one subtitle source: its name, server, language, type, link and zip
 * flag. toString returns the language, so a list of servers displays by language.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubtitleServer {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("server")
    @Expose
    private String server;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("link")
    @Expose
    private String link;

    /**
     * zip is a primitive int, so it stays 0 when the JSON omits the key. Null and an absent key
     * therefore cannot be told apart from 0.
     */
    @SerializedName("zip")
    @Expose
    private int zip;

    public String getLang() {
        return lang;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public int getZip() {
        return zip;
    }

    @Override
    public String toString() {
        return lang;
    }

}
