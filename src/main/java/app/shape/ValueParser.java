package app.shape;

import app.json.JsonReader;

/**
 * Reads one value from the reader, scaling lengths by scale.
 */
public interface ValueParser
{

    Object parse( JsonReader reader, float scale );

}
