/*
 * Three JSON key names, nm, hd and it, wrapped as JsonOptions.
 */
package app.shape;

import app.common.JsonOptions;

public abstract class ShapePathNames
{

    public static final JsonOptions NAMES = JsonOptions.of( new String[] { "nm", "hd", "it" } );

}
