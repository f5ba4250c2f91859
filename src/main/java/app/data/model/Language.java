/*
 * A language entry filled by Gson from its ISO 639-1 code, English name and native name. toString
 * returns the English name, so list widgets that render items by toString show that name.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("iso_639_1")
    @Expose
    private String isoCode;

    @SerializedName("english_name")
    @Expose
    private String englishName;

    @SerializedName("name")
    @Expose
    private String name;

    public String getEnglishName() {
        return englishName;
    }

    @Override
    public String toString(){
        // This is null when the JSON had no english_name key, and callers that display the item
        // then receive null.
        return this.englishName;
    }
}
