// Stand-in for PictureSelector 2.x's LocalMedia: a picked picture and its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** Null unless compression was asked for and succeeded. */
    public String getCompressPath() {
        return compressPath;
    }
}
