/*
 * Checks equals and hashCode of KeyBytes, SignatureKey and BigIntTriple: each compares by value
 * over some of its fields, and equal objects give equal hashes.
 */
package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;

import org.junit.Test;

import app.crypto.BigIntTriple;
import app.crypto.KeyBytes;
import app.crypto.SignatureKey;

/**
 * Equality of the key classes: by content, over the members their rules name.
 */
public class KeyClassesTest {

    @Test
    public void keyBytesCompareByACopyOfTheContent() {
        byte[] bytes = {1, 2, 3};
        KeyBytes key = new KeyBytes(bytes, 7);
        // Changing the caller's array after construction leaves the key equal to {1, 2, 3}, so the
        // key does not follow later changes to the array.
        bytes[0] = 9;
        KeyBytes same = new KeyBytes(new byte[]{1, 2, 3}, 7);
        assertEquals(same, key);
        assertEquals(same.hashCode(), key.hashCode());
        // The int argument takes part in equality: 8 against 7 is unequal.
        assertNotEquals(new KeyBytes(new byte[]{1, 2, 3}, 8), key);
    }

    @Test
    public void signatureKeyTakesThirdSecondFirstAndIgnoresKeyBytes() {
        // Arguments 3, 2, 1 land as third, second, first, so first is 1 and third is 3.
        SignatureKey key = new SignatureKey(BigInteger.valueOf(3), BigInteger.valueOf(2), BigInteger.ONE, new KeyBytes(new byte[]{1}, 0));
        assertEquals(BigInteger.ONE, key.first);
        assertEquals(BigInteger.valueOf(3), key.third);
        // Without the KeyBytes argument the key is still equal, with the same hash, so KeyBytes
        // plays no part in either.
        SignatureKey other = new SignatureKey(BigInteger.valueOf(3), BigInteger.valueOf(2), BigInteger.ONE, null);
        assertEquals(other, key);
        assertEquals(other.hashCode(), key.hashCode());
        // Swapping the first and third values makes the keys unequal.
        assertNotEquals(new SignatureKey(BigInteger.ONE, BigInteger.valueOf(2), BigInteger.valueOf(3), null), key);
    }

    @Test
    public void bigIntTripleMatchesNullThirdOnlyWithNull() {
        BigIntTriple withoutThird = triple(null);
        assertEquals(triple(null), withoutThird);
        assertEquals(triple(null).hashCode(), withoutThird.hashCode());
        // A null third equals only another null third, checked from both sides.
        assertNotEquals(triple(BigInteger.TEN), withoutThird);
        assertNotEquals(withoutThird, triple(BigInteger.TEN));
        assertEquals(triple(BigInteger.TEN), triple(BigInteger.TEN));
    }

    private static BigIntTriple triple(BigInteger third) {
        BigIntTriple triple = new BigIntTriple();
        triple.first = BigInteger.ONE;
        triple.second = BigInteger.valueOf(2);
        triple.third = third;
        return triple;
    }
}
