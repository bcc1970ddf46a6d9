/*
 * Offers two reads only, size and byteAt, with no way to change the bytes.
 */
package data;

/**
 * Bytes read by index, as CodecHelper.escapeBytes reads them.
 */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
