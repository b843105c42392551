package com.nordaro.stp.biz.main.user.Interactor;

import java.util.List;

/**
 * Answer of the upload service /Pedestrian/SmallFileUpload/FaceUploadNew: state true and the
 * stored face picture's url in result.
 */
public class AddFacePictureInteratorBean {
    private boolean state;
    private List<String> result;

    public boolean isState() {
        return state;
    }

    public List<String> getResult() {
        return result;
    }
}
