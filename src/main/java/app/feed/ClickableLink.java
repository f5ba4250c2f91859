/*
 * Gson model for a link object: Gson fills clickThroughUrl, link and id from JSON keys of the same
 * names, and the first two have getters and setters.
 */
package app.feed;

public class ClickableLink {

    @com.google.gson.annotations.SerializedName("clickThroughUrl")
    private String clickThroughUrl;
    @com.google.gson.annotations.SerializedName("link")
    private String link;

    @com.google.gson.annotations.SerializedName("id")
    private int id;

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }
}
