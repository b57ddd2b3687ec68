package com.college.examination.phone.teacher.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Uploaded images: the addresses the server gave them; locally, also the picked picture shown in an
 * upload grid.
 */
public class UploadImageEntity {

    private String imgPath;
    private List<String> imgPaths;
    private transient Bitmap bitmap;

    public String getImgPath() {
        return imgPath;
    }

    public List<String> getImgPaths() {
        return imgPaths;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
