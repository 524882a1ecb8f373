/*
 * Outcome of one reflective call: the value on success, the exception on failure.
 */
package net.priletra.a.a.util;

public class ReflectionResult {
    public Object value;
    public boolean success;
    public Object error;

    protected ReflectionResult() {
        super();
    }
}
