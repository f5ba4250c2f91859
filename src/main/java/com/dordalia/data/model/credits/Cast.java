/*
 * Holds one cast member that Gson fills from JSON by field name, even though the fields are
 * private. The class has getters only, so an instance is read-only once parsed. Because it is
 * Serializable, it can be put into a Bundle or Intent as is.
 */
package com.dordalia.data.model.credits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cast member, as listed on a title and on the cast page.
 */
public class Cast implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("profile_path")
    @Expose
    private String profilePath;

    @SerializedName("gender")
    @Expose
    private int gender;

    @SerializedName("bio")
    @Expose
    private String bio;

    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("views")
    @Expose
    private int views;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePath() {
        return profilePath;
    }

    /**
     * Same value as getProfilePath.
     */
    public String getImagePath() {
        return getProfilePath();
    }

    public int getGender() {
        return gender;
    }

    public String getBio() {
        return bio;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getViews() {
        return views;
    }

}
