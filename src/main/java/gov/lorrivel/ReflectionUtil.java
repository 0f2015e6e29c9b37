/*
 * Sets a field declared on owner itself, not one it inherits, after lifting access checks. A
 * missing field is only logged, but a value of the wrong type throws IllegalArgumentException.
 */
package gov.lorrivel;

import java.lang.reflect.Field;

/**
 * Sets fields that a class keeps to itself.
 */
public class ReflectionUtil {

    public static void setField(Class<?> owner, String name, Object target, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            CleanLogger.warn("ReflectionUtil", "cannot set " + name + ": " + e);
        }
    }
}
