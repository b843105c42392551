package com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean;

import java.util.List;

/**
 * Answer of the upload service /Pedestrian/SmallFileUpload/PicUpload: result holds the url of the
 * stored picture.
 */
public class UploadAvatarBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
