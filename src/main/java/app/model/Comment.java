/*
 * Gson model for one comment. Each field maps to the snake_case key named in its SerializedName,
 * and Expose marks it for serializers that require that annotation. Only getters exist, so values
 * come only from deserialization, and keys absent from the JSON leave their fields null, including
 * the boxed ids.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("created_at")
    @Expose
    private String createdAt;


    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getId() {
        return id;
    }


}
