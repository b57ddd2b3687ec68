/*
 * Converts a decoded Bitmap resource into JPEG bytes for Glide. transcode compresses the bitmap
 * into an in-memory stream at quality 100, releases the source resource and wraps the bytes in a
 * BytesResource.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]>{
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;
    public BitmapBytesTranscoder() {
    }
    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        // Recycling comes after compress because the bitmap's pixels must still be valid while
        // they are encoded.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
