// Stand-in for the engine's mirror of the hidden com.android.internal.R: reads the hidden styleable
// arrays by reflection when they are asked for.
package mirror.com.android.internal;

public class R_Hide {

    /** A static field of a hidden class, read on get(). */
    public static class StaticField<T> {
        private final String className;
        private final String fieldName;

        StaticField(String className, String fieldName) {
            this.className = className;
            this.fieldName = fieldName;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            try {
                return (T) Class.forName(className).getField(fieldName).get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }

    public static class styleable {
        public static final StaticField<int[]> Window = new StaticField<>("com.android.internal.R$styleable", "Window");
    }
}
