/*
 * Checked wrapper for the reflection failures ReflectiveCaller catches; it extends Throwable
 * directly, so catch blocks for Exception do not catch it.
 */
package net.priletra.a.a.util;

@SuppressWarnings("UnusedDeclaration")
public class ReflectionException extends Throwable {
    public ReflectionException() {
        super();
    }

    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ReflectionException(Throwable throwable) {
        super(throwable);
    }
}
