/*
 * Base for wrappers that call methods on a target by name; each call turns a ReflectionException
 * into a ReflectionResult with success false instead of throwing, so subclasses only check the
 * flag.
 */
package net.priletra.a.a.util;

public class ReflectiveBase {
    private final ReflectiveCaller caller;

    public ReflectiveBase(Object target) {
        caller = new ReflectiveCaller(target);
    }

    protected ReflectionResult callWithArg(String methodName, Object parameter) {
        ReflectionResult result = new ReflectionResult();
        try {
            // The single argument goes through the varargs invoke, so method lookup uses its
            // runtime class.
            result.value = caller.invoke(methodName, parameter);
            result.success = true;
        } catch (ReflectionException e) {
            result.error = e;
            result.success = false;
        }
        return result;
    }

    protected ReflectionResult call(String methodName) {
        ReflectionResult result = new ReflectionResult();
        try {
            result.value = caller.invoke(methodName);
            result.success = true;
        } catch (ReflectionException e) {
            result.error = e;
            result.success = false;
        }
        return result;
    }
}
