/*
 * Null checks for arguments and results under many names. Each check method funnels into check,
 * which throws NullPointerException with the given name as its message. The one-argument forms
 * pass a null name, so their exception has no message. The two throw methods raise
 * RuntimeException carrying the name.
 */
package runtime;

import java.util.Objects;

public final class NullChecks {
    private NullChecks() {
    }

    private static void check(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        check(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        check(value, name);
    }

    public static void checkParameter(Object value, String name) {
        check(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        check(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String name) {
        check(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String name) {
        check(value, name);
    }

    public static void checkExpressionNotNull(Object value, String name) {
        check(value, name);
    }

    public static void checkResult(Object value, String name) {
        check(value, name);
    }

    public static void checkValue(Object value, String name) {
        check(value, name);
    }

    public static void checkNotNull(Object value) {
        check(value, null);
    }

    public static void checkNotNull(Object value, String name) {
        check(value, name);
    }

    public static void requireNotNull(Object value) {
        check(value, null);
    }

    /**
     * Declared void but never returns normally, so a caller still needs its own return or throw
     * after the call.
     */
    public static void throwUninitialized(String name) {
        throw new RuntimeException(name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throw new RuntimeException(name);
    }

    /**
     * Objects.equals treats two nulls as equal and one null as unequal; otherwise
     * first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
