/*
 * Finds a public method on the target's runtime class by name and argument classes, then invokes
 * it, turning lookup and invocation failures into ReflectionException.
 */
package net.priletra.a.a.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectiveCaller {
    private Object target;
    private Class type;
    public ReflectiveCaller(Object target) {
        type = target.getClass();
        this.target = target;
    }

    // Invokes a method that takes no parameters
    public Object invoke(String methodName) throws ReflectionException {
        // Passing null as the whole varargs array makes parameters null, which the other overload
        // treats as a no-argument lookup and call.
        return invoke(methodName, null);
    }

    public Object invoke(String methodName, Object... parameters)
            throws ReflectionException {
        Method method;

        try {
            if (parameters != null) {
                List<Class> parameterTypes = new ArrayList<Class>();
                for (Object parameter : parameters) {
                    // Lookup uses each argument's exact runtime class, so a method declared with a
                    // supertype or primitive parameter, such as int for an Integer argument, is
                    // not found.
                    parameterTypes.add(parameter.getClass());
                }
                method = type.getMethod(methodName, parameterTypes.toArray(new Class[0]));
            } else {
                method = type.getMethod(methodName, (Class[])null);
            }
        } catch (SecurityException e) {
            throw new ReflectionException(e);
        } catch (NoSuchMethodException e) {
            throw new ReflectionException(e);
        }

        if (method == null) {
            throw new ReflectionException("Method not found.");
        }

        try {
            return method.invoke(target, parameters);
        } catch (IllegalArgumentException e) {
            throw new ReflectionException(e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException(e);
        } catch (InvocationTargetException e) {
            // InvocationTargetException means the called method itself threw; its cause is
            // reachable through getCause on the wrapped exception.
            throw new ReflectionException(e);
        }
    }
}
