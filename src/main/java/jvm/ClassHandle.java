/*
 * Wraps a java.lang.Class as a TypeHandle and hands the same Class back from getJavaClass().
 */
package jvm;

import reflect.TypeHandle;

public final class ClassHandle implements TypeHandle {
    private final Class<?> javaClass;

    public ClassHandle(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }
}
