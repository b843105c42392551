package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's web page to share. The share board shows its title.
 */
public class UMWeb {
    private String title;

    public UMWeb(String url) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
