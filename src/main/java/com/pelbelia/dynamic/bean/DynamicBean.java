/*
 * Plain bean for fastjson. The field names equal the JSON keys, and the accessors keep the
 * underscore, so video_thumb maps to the video_thumb key without annotations.
 */
package com.pelbelia.dynamic.bean;

import java.util.List;

/**
 * A dynamic: type 2 is a video with video_thumb, any other type shows its thumbs.
 */
public class DynamicBean {

    private String id;
    private String uid;
    private String content;
    private int type;
    private List<String> thumbs;
    private String video_thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }
}
