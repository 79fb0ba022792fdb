/*
 * Maps one media record read by Gson: an id, image and video values, a thumbnail and a creation
 * stamp, all Strings with plain accessors.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaData {

    @SerializedName("media_id")
    @Expose
    private String mediaId;
    /**
     * Held as a single String rather than a collection, and this class does not split or parse it.
     */
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("video_thumbnail")
    @Expose
    private String video_thumbnail;
    @SerializedName("created")
    @Expose
    private String created;

    /**
     * The annotation value "videoes" must match the JSON key exactly; a different spelling would
     * leave this field null.
     */
    @SerializedName("videoes")
    @Expose
    private String videoes;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getVideoes() {
        return videoes;
    }

    public void setVideoes(String videoes) {
        this.videoes = videoes;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public void setVideo_thumbnail(String video_thumbnail) {
        this.video_thumbnail = video_thumbnail;
    }
}
