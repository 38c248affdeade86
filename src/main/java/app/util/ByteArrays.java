package app.util;

import java.util.Arrays;

public abstract class ByteArrays
{

    /**
     * A fresh copy, so later changes to either array don't reach the other. Null stays null.
     */
    public static byte[] copyOf( byte[] bytes )
    {
        if ( bytes == null )
        {
            return null;
        }
        return bytes.clone();
    }


    /**
     * Hashes the content, so arrays holding the same bytes in order hash alike.
     */
    public static int hash( byte[] bytes )
    {
        return Arrays.hashCode( bytes );
    }

}
