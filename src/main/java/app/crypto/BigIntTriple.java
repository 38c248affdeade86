/*
 * Holds three mutable BigInteger values with value equality. Two triples are equal when first and
 * second match and third matches or both thirds are null. The hash XORs the three hashes, and a
 * null third adds 0.
 */
package app.crypto;

import java.math.BigInteger;

public final class BigIntTriple
{

    public BigInteger first;
    public BigInteger second;
    public BigInteger third;


    @Override
    public final boolean equals( Object other )
    {

        if ( !( other instanceof BigIntTriple ) )
        {
            return false;
        }

        BigIntTriple bigIntTriple = ( BigIntTriple ) other;

        if ( this.third != null )
        {
            if ( !this.third.equals( bigIntTriple.third ) )
            {
                return false;
            }
        }
        else
        {
            if ( bigIntTriple.third != null )
            {
                return false;
            }
        }

        // This dereferences first and second of the compared object, so both must be set there.
        return bigIntTriple.second.equals( this.second ) && bigIntTriple.first.equals( this.first );

    }


    @Override
    public final int hashCode()
    {
        return this.second.hashCode() ^ this.first.hashCode() ^ ( ( this.third != null ) ? this.third.hashCode() : 0 );
    }

}
