package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Limits the number of bytes that can be read from the stream after {@link #mark(int)} has been called.
 */
public class MarkLimitInputStream extends FilterInputStream {

  /** Indicates that no read limit is set. */
  private static final int INFINITE = Integer.MIN_VALUE;

  /**
   * Bytes still allowed since the last mark, or INFINITE when unmarked or after reset.
   */
  public int remaining = INFINITE;

  public MarkLimitInputStream(InputStream is) {
    super(is);
  }

  @Override
  public int available() throws IOException {
    return remaining == INFINITE ? super.available()
      : Math.min(remaining, super.available());
  }

  public final void consume(long read) {
    // A -1 result is end of stream and uses up none of the limit.
    if (remaining == INFINITE
        || read == -1) {
      return;
    }
    remaining -= read;
  }

  /**
   * Determines the number of bytes to read from the underlying stream.
   *
   * @param requested the preferred number of bytes to read
   * @return {@code -1} when the read limit has been used up; otherwise the number of bytes that
   * may be read, at most {@code requested}
   */
  public final long allowedCount(long requested) {
    // Once the limit is used up, callers treat -1 as end of stream. For example, remaining 3 and
    // requested 8 gives 3.
    if (remaining == 0) {
      return -1;
    }
    if (remaining != INFINITE
        && requested > remaining) {
      return remaining;
    }
    return requested;
  }

  /**
   * Resets the number of bytes that may be read from this stream to the provided {@code readLimit}.
   *
   * @param readLimit The number of bytes that may be read from this stream.
   */
  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    // mark(0) makes the stream look ended at once.
    remaining = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (allowedCount(1) == -1) {
      return -1;
    }
    int read = super.read();
    consume(1);
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // Reset lifts the limit entirely; it does not restore the old count.
    remaining = INFINITE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = allowedCount(byteCount);
    if (byteCount == -1) {
      // skip reports 0 rather than -1 when the limit is used up.
      return 0;
    }
    long skipped = super.skip(byteCount);
    consume(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    // The narrowing cast keeps the value, because allowedCount returns at most count, or -1.
    count = (int) allowedCount(count);
    if (count == -1) {
      return -1;
    }
    int read = super.read(buffer, offset, count);
    consume(read);
    return read;
  }
}
