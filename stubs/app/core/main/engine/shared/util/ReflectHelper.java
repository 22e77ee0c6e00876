// Stand-in for the virtual engine's reflection helper: on(type).call(name, args).get() calls a
// (hidden) static method by name and hands back its result.
package app.core.main.engine.shared.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectHelper {
    private final Class<?> type;
    private final Object value;

    private ReflectHelper(Class<?> type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static ReflectHelper on(Class<?> type) {
        return new ReflectHelper(type, null);
    }

    /** Calls the first method of that name whose parameters take the arguments. */
    public ReflectHelper call(String name, Object... args) throws ReflectiveOperationException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)
                        && (value != null || Modifier.isStatic(method.getModifiers()))) {
                    method.setAccessible(true);
                    Object result = method.invoke(value, args);
                    return new ReflectHelper(result == null ? Object.class : result.getClass(), result);
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) value;
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] != null && !box(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == boolean.class) return Boolean.class;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == char.class) return Character.class;
        if (c == byte.class) return Byte.class;
        return Short.class;
    }
}
