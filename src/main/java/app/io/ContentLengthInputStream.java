/*
 * Wraps a stream and counts the bytes read, so that reaching the end before length bytes throws an
 * IOException instead of returning -1. Every read path passes its result through recordRead.
 * recordRead adds non-negative counts and checks for a shortfall when it sees -1.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An InputStream that fails when it ends before the expected number of bytes has been read. */
public final class ContentLengthInputStream extends FilterInputStream {
  public final long length;
  /**
   * A running total that only recordRead changes.
   */
  public int bytesRead;

  public ContentLengthInputStream(InputStream in, long length) {
    super(in);
    this.length = length;
  }

  @Override
  public synchronized int available() throws IOException {
    // For example, with length 100, 40 bytes read and the wrapped stream reporting 10, this
    // returns 60. The cast to int truncates larger values.
    return (int) Math.max(length - bytesRead, in.available());
  }

  /**
   * With length 100 and all 100 bytes read, a -1 is returned normally. With only 90 read, a -1
   * throws, reporting expected 100 and read 90.
   */
  public final int recordRead(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else if (length - bytesRead > 0) {
      throw new IOException(
          "Failed to read all expected data" + ", expected: " + length + ", but read: " + bytesRead);
    }
    return read;
  }

  @Override
  public synchronized int read() throws IOException {
    int value = super.read();
    // A byte value is turned into a count of 1, so recordRead sees a count rather than the byte
    // itself.
    recordRead(value >= 0 ? 1 : -1);
    return value;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // Delegates to the three-argument form, so each byte is counted once.
    return read(buffer, 0, buffer.length);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
      throws IOException {
    return recordRead(super.read(buffer, byteOffset, byteCount));
  }
}
