/*
 * Shrinks picked photos and adds them to an upload list. compressBitmap JPEG-encodes a bitmap and
 * lowers the quality once when the bytes pass 1 MB. It then decodes the bytes again with a sample
 * size that fits roughly 480x800. loadImageEntity runs this on one picked image URI and hands the
 * result to the adapter.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import app.adapter.UploadImageAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class ImageUtils {
    /**
     * 压缩图片
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 质量压缩方法，100表示不压缩，把压缩后的数据存放到baos中
        // Integer KB division means only data above 1024 KB (1,049,600 bytes or more) is
        // re-encoded at quality 50, and this happens once.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos); // 超过1MB时以50的质量重新压缩
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//设置true只读取图片尺寸
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 图片分辨率以480x800为标准
        float hh = 800f;
        float ww = 480f;
        int be = 1;// be=1表示不缩放
        // Picks the sample size from the longer side: 1920x1080 gives (int)(1920 / 480) = 4, and
        // 1080x2400 gives (int)(2400 / 800) = 3. A square image matches neither branch and stays
        // at 1 whatever its size. The decoder rounds inSampleSize down to a power of two, so 3
        // acts as 2.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;// 设置缩放比例
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the JPEG bytes; the input bitmap is not recycled here.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * 加载图片显示到上传图的布局
     */
    public static void loadImageEntity(Context context, Uri uri, List<File> images, List<UploadImageEntity> uploadImageEntities, UploadImageAdapter photoAdapter){
        // On a failure neither list gets the picture, and the user is told.
        try {
            File file = UriFileUtils.uriToFile(uri, context);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            bitmap = ImageUtils.compressBitmap(bitmap); //压缩图片
            images.add(file);
            //设置压缩后的图片
            UploadImageEntity uploadImageEntity = new UploadImageEntity();
            uploadImageEntity.setBitmap(bitmap);
            // The entity list is cleared first so that addData receives only this new image, while
            // images keeps every file added so far.
            uploadImageEntities.clear();
            uploadImageEntities.add(uploadImageEntity);
            photoAdapter.addData(uploadImageEntities);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("照片获取失败");
        }
    }
}
