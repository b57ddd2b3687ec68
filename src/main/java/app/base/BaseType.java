/*
 * Declares an empty abstract generic base type that has no members.
 */
package app.base;

public abstract class BaseType<T> {
}
