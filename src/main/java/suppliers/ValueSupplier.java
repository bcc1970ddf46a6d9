/*
 * A one-method interface whose get() yields some Object value.
 */
package suppliers;

public interface ValueSupplier {
    Object get();
}
