/*
 * Pairs a byte array with an int type for use as a value key. Equality needs the same type and
 * element-wise equal arrays, and the hash XORs ByteArrays.hash of the bytes with the type.
 */
package app.crypto;

import app.util.ByteArrays;

import java.util.Arrays;

public final class KeyBytes
{
    public final byte[] bytes;
    public final int type;

    public KeyBytes(byte[] bytes, int type)
    {
        this.bytes = ByteArrays.copyOf( bytes );
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyBytes)) {
            return false;
        }
        KeyBytes KeyBytes = (KeyBytes) other;

        return KeyBytes.type == this.type && Arrays.equals( this.bytes, KeyBytes.bytes );
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hash(this.bytes) ^ this.type;
    }

}
