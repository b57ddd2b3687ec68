/*
 * A key that combines two required classes with an optional third, for use in hash-based lookups.
 * equals and hashCode treat third as nullable but call methods on first and second directly, so
 * those two must be non-null first. The no-argument constructor leaves all three fields null, so
 * they must be assigned before the key is compared or hashed.
 */
package app.io;

import com.bumptech.glide.util.Util;

/** A class for creating a key based on multiple class objects. */
public class MultiClassKey {
  public Class<?> first;
  public Class<?> second;
  public Class<?> third;

  public MultiClassKey() {}

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The classes must match exactly, so a subclass instance is never equal to this key.
    if (o == null || MultiClassKey.class != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    return first.equals(that.first)
      && second.equals(that.second)
      && Util.bothNullOrEqual(third, that.third);
  }

  @Override
  public int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    // A null third contributes 0; for example, keys that differ only by a null third and a class
    // with hash 0 hash the same.
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
