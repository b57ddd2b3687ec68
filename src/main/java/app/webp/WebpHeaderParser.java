/*
 * Identifies what kind of WebP an image is by reading at most its first 21 bytes and returning an
 * int code (see parseHeader). Three DataReader implementations feed the same parseHeader: a
 * stream, a ByteBuffer and a byte-array range. parseStream marks and resets the stream so the
 * caller can read the image from its start afterwards. A null input, or any mismatch in the RIFF,
 * WEBP or chunk tags, yields 7.
 */
package app.webp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public class WebpHeaderParser {
    // chunk type.
    private static final int VP8_MAGIC = 0x56503820;        // 'VP8 '
    private static final int VP8L_MAGIC = 0x5650384C;       // 'VP8L'
    private static final int VP8X_MAGIC = 0x56503858;       // 'VP8X'
    private static final int RIFF_MAGIC = 0x52494646;       // 'RIFF'
    private static final int WEBP_MAGIC = 0x57454250;       // 'WEBP'
    // VP8X flags mask.
    private static final int WEBP_EXTENDED_ANIMATION = 0x02;
    private static final int WEBP_EXTENDED_TRANSPARENCY = 0x10;

    public static int parseStream(InputStream in, ArrayPool byteArrayPool) throws IOException {
        if (in == null) {
            return 7;
        }
        // mark and reset need a stream that supports marking, so a plain stream is wrapped in a
        // buffered one that takes its buffer from byteArrayPool.
        if (!in.markSupported()) {
            in = new RecyclableBufferedInputStream(in, byteArrayPool);
        }
        // use 'RIFF', flag, 'WEBP' and 'VP8?' chunk type size.
        in.mark(21);
        try {
            return parseHeader(new StreamReader(in));
        } finally {
            // reset runs in finally, so the stream is rewound to where it was on entry even when
            // parsing throws.
            in.reset();
        }
    }

    public static int parseBuffer(ByteBuffer buf) throws IOException {
        if (buf == null) {
            return 7;
        }
        return parseHeader(new BufferReader(buf));
    }

    /**
     * Big-endian reads over some byte source. readByte returns -1 at the end, and skip returns how
     * many bytes it actually passed.
     */
    public interface DataReader {
        int readUnsignedShort() throws IOException;

        int readByte() throws IOException;

        long skip(long total) throws IOException;
    }

    public static final class StreamReader implements DataReader {

        public final InputStream stream;

        public StreamReader(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public int readUnsignedShort() throws IOException {
            // Two reads, high byte first: bytes 0x52 and 0x49 give 0x5249. At end of stream each
            // read is -1, which masks to 0xFF, so the result is 0xFFFF.
            return stream.read() << 8 & 0xFF00 | stream.read() & 0xFF;
        }

        @Override
        public int readByte() throws IOException {
            return stream.read();
        }

        @Override
        public long skip(long total) throws IOException {
            if (total < 0) {
                return 0;
            }

            // InputStream.skip may skip nothing without being at the end. A zero result therefore
            // falls back to reading one byte, to tell end of stream from a stall.
            long toSkip = total;
            while (toSkip > 0) {
                long skipped = stream.skip(toSkip);
                if (skipped > 0) {
                    toSkip -= skipped;
                } else {
                    int testEofByte = stream.read();
                    if (testEofByte == -1) {
                        break;
                    } else {
                        toSkip--;
                    }
                }
            }
            // Returns the bytes actually passed: asking for 4 with 2 left returns 2.
            return total - toSkip;
        }
    }

    public static final class BufferReader implements DataReader {

        public final ByteBuffer buffer;

        public BufferReader(ByteBuffer buffer) {
            this.buffer = buffer;
            // Sets the caller's buffer to big-endian order. Reads advance its position, and
            // parseBuffer does not restore it.
            this.buffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return readByte() << 8 & 0xFF00 | readByte() & 0xFF;
        }

        @Override
        public int readByte() throws IOException {
            if (buffer.remaining() < 1) {
                return -1;
            }
            // get() returns a signed byte, so values above 0x7F come back negative. The low bits
            // that parseHeader tests are unaffected.
            return buffer.get();
        }

        @Override
        public long skip(long total) throws IOException {
            // Clamps to what remains: skipping 4 with 3 left moves the position by 3 and returns
            // 3.
            int toSkip = (int) Math.min(buffer.remaining(), total);
            ((Buffer) buffer).position(buffer.position() + toSkip);
            return toSkip;
        }
    }

    public static final class ByteArrayReader implements DataReader {

        public final byte[] data;
        public final int start;
        public final int length;

        /**
         * Next index to read, running from start up to start + length.
         */
        public int position;

        public ByteArrayReader(byte[] data, int start, int length) {
            this.data = data;
            this.start = start;
            this.length = length;
            position = start;
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return readByte() << 8 & 0xFF00 | readByte() & 0xFF;
        }

        @Override
        public int readByte() throws IOException {
            // Gives the same signed-byte result as BufferReader, and -1 once start + length is
            // reached.
            return position >= start + length ? -1 : data[position++];
        }

        @Override
        public long skip(long total) throws IOException {
            // Clamps to the bytes left in the range, as BufferReader does.
            int toSkip = (int) Math.min(start + length - position, total);
            position += toSkip;
            return toSkip;
        }
    }

    /**
     * @return whether the format is the animated extended WebP type (6)
     */
    public static boolean isExtendedFormat(int format) {
        return format == 6;
    }

    /**
     * Result codes: 1 lossy, 2 lossless, 3 lossless with alpha, 4 extended,
     * 5 extended with alpha, 6 animated, 7 not a WebP file.
     */
    public static int parseHeader(DataReader dataReader) throws IOException {
        // bytes for check header.
        int riffHeader = dataReader.readUnsignedShort() << 16 & 0xFFFF0000
                | dataReader.readUnsignedShort() & 0xFFFF;
        // not a WebP file.
        if (riffHeader != RIFF_MAGIC) {
            return 7;
        }

        // Skips the 4-byte RIFF size field; the file length does not affect the result.
        dataReader.skip(4);
        // The next four bytes must spell WEBP, and the four after them name the first chunk.
        int webpHeader = dataReader.readUnsignedShort() << 16 & 0xFFFF0000
                | dataReader.readUnsignedShort() & 0xFFFF;
        // not a WebP file.
        if (webpHeader != WEBP_MAGIC) {
            return 7;
        }

        int vp8Header = dataReader.readUnsignedShort() << 16 & 0xFFFF0000
                | dataReader.readUnsignedShort() & 0xFFFF;

        // VP8 is reported as lossy without further reads, so a lossy file consumes 16 bytes.
        if (vp8Header == VP8_MAGIC) {
            // The WebP lossy bitstream format
            return 1;
        } else if (vp8Header == VP8L_MAGIC) {
            // The WebP lossless bitstream format, checking its alpha flag
            dataReader.skip(4);
            // Skips the chunk size and tests bit 3 of the next byte: set gives 3, clear gives 2.
            return (dataReader.readByte() & 8) != 0 ? 3 : 2;
        } else if (vp8Header == VP8X_MAGIC) {  // Extended WebP formats
            // check alpha flag
            dataReader.skip(4);
            // The first byte after the VP8X chunk size holds the feature flags. Animation is
            // checked before alpha, so flags 0x12, which carry both, return 6.
            int flag = dataReader.readByte();
            if ((flag & WEBP_EXTENDED_ANIMATION) != 0) {
                // The WebP animated bitstream format
                return 6;
            } else if ((flag & WEBP_EXTENDED_TRANSPARENCY) != 0) {
                // The WebP extended bitstream format
                return 5;
            } else {
                // The WebP extended format without alpha bitmap
                return 4;
            }
        }
        // not a valid WebP container.
        return 7;
    }
}
