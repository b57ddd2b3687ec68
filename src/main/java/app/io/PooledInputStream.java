/*
 * Forwards each InputStream call to a wrapped stream. Read and skip failures are recorded in
 * exception before being rethrown. recycle clears both fields and returns the instance to a shared
 * static queue. stream must be assigned before any other call, because every method dereferences
 * it.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
  /**
   * Shared across threads. recycle offers to it while locked on the queue itself, because
   * ArrayDeque is not synchronized.
   */
  public static final Queue<PooledInputStream> POOL;
  public InputStream stream;
  /**
   * Set only when read or skip fails; failures in available, mark, reset and close are not
   * recorded.
   */
  public IOException exception;

  static {
    POOL = new ArrayDeque<>(0);
  }

  @Override
  public int available() throws IOException {
    return stream.available();
  }

  /**
   * After this call stream is null, so the instance cannot be used until a new stream is assigned.
   */
  public void recycle() {
    exception = null;
    stream = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public void mark(int readLimit) {
    stream.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return stream.read();
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return stream.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return stream.read(buffer);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return stream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }
}
