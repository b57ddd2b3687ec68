package app.file;

import java.io.File;
import java.io.IOException;

import o4.i_2;
import o4.k_2;

import q4.u_2;

/**
 * Handles every source by wrapping it in a FileResource; width and height are ignored.
 */
public class FileResourceDecoder implements k_2 {
    @Override
    public boolean a(Object source, i_2 options) throws IOException {
        return true;
    }

    @Override
    public u_2 b(Object source, int width, int height, i_2 options) throws IOException {
        // A source that is not a File throws ClassCastException.
        return new FileResource((File) source);
    }
}
