/*
 * Holds three BigIntegers and a KeyBytes. Equality and hashing use only the three numbers, so keys
 * that differ only in keyBytes compare equal, and all three numbers must be non-null.
 */
package app.crypto;

import java.math.BigInteger;

public final class SignatureKey
{

    public final BigInteger first;
    public final BigInteger third;
    public final BigInteger second;
    public final KeyBytes keyBytes;


    /**
     * Arguments arrive in the order third, second, first, keyBytes, and each is stored in the
     * field of the same name.
     */
    public SignatureKey( BigInteger third, BigInteger second, BigInteger first, KeyBytes keyBytes )
    {
        this.first = first;
        this.third = third;
        this.second = second;
        this.keyBytes = keyBytes;
    }


    @Override
    public final boolean equals( Object other )
    {

        if ( !( other instanceof SignatureKey ) )
        {
            return false;
        }

        SignatureKey signatureKey = ( SignatureKey ) other;

        return signatureKey.third.equals( this.third ) && signatureKey.second.equals( this.second ) && signatureKey.first.equals( this.first );

    }


    @Override
    public final int hashCode()
    {
        return this.third.hashCode() ^ this.second.hashCode() ^ this.first.hashCode();
    }

}
