package app.json;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import app.common.JsonOptions;

/**
 * Reads JSON through android.util.JsonReader. Read failures surface as UncheckedIOException.
 * peek() numbers the tokens from 1 in android.util.JsonToken order: 1 begin array, 2 end array,
 * 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of document.
 */
public final class JsonReader
{

    private final android.util.JsonReader reader;

    /**
     * A name read by selectName that matched none of the options. It stays the next token until
     * skipName drops it.
     */
    private String pendingName;


    public JsonReader( Reader in )
    {
        this.reader = new android.util.JsonReader( in );
    }


    public final int peek()
    {
        if ( pendingName != null )
        {
            return 5;
        }
        try
        {
            return reader.peek().ordinal() + 1;
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final boolean hasNext()
    {
        if ( pendingName != null )
        {
            return true;
        }
        try
        {
            return reader.hasNext();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final void beginArray()
    {
        try
        {
            reader.beginArray();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final void endArray()
    {
        try
        {
            reader.endArray();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final void beginObject()
    {
        try
        {
            reader.beginObject();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final void endObject()
    {
        try
        {
            reader.endObject();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    /**
     * The index in options.names of the next name, which is then consumed. A name not among them
     * gives -1 and is left for skipName.
     */
    public final int selectName( JsonOptions options )
    {
        if ( pendingName == null )
        {
            try
            {
                pendingName = reader.nextName();
            }
            catch ( IOException e )
            {
                throw new UncheckedIOException( e );
            }
        }
        String[] names = options.names;
        for ( int i = 0; i < names.length; i++ )
        {
            if ( names[i].equals( pendingName ) )
            {
                pendingName = null;
                return i;
            }
        }
        return -1;
    }


    public final void skipName()
    {
        if ( pendingName != null )
        {
            pendingName = null;
            return;
        }
        try
        {
            reader.nextName();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final void skipValue()
    {
        try
        {
            reader.skipValue();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final boolean nextBoolean()
    {
        try
        {
            return reader.nextBoolean();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }


    public final double nextDouble()
    {
        try
        {
            return reader.nextDouble();
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }

}
