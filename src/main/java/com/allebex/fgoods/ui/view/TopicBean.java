package com.allebex.fgoods.ui.view;

/**
 * A recommended community topic as shown on the old home page.
 */
public class TopicBean {
    private String id;
    private String title;
    private String description;
    /** The recommendation list delivers no image url, so this stays null. */
    private String imageUrl;

    public TopicBean(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
