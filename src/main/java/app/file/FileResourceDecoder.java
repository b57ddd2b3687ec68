/*
 * A Glide ResourceDecoder that accepts every source and wraps it in a FileResource without reading
 * it.
 */
package app.file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) throws IOException {
        // Always true, so Glide offers every source to decode, whatever its type or options.
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        // The source is cast to File, so any other source type throws ClassCastException; width,
        // height and options are ignored.
        return new FileResource((File) source);
    }
}
