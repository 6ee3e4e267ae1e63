/*
 * A mutable box whose one public field any holder can read or replace.
 */
package util;

// A holder of one value (CandleActivity keeps its AudioRecord in it).
public class Holder<T> {
    public T value;
}
