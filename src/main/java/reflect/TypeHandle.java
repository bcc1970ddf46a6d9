package reflect;

/**
 * A type as CodecHelper.primitiveToWrapper takes it; jvm.ClassHandle is the one kind.
 */
public interface TypeHandle {
}
