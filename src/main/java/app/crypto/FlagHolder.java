/*
 * Base type carrying one boolean flag fixed when the object is built.
 */
package app.crypto;

public abstract class FlagHolder
{

    public final boolean enabled;

    public FlagHolder( boolean enabled )
    {
        this.enabled = enabled;
    }

}
