package playon.app.org.support;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The gif library decodes a view's drawable resource with native code that Robolectric can't
 * load: its resource check answers "not handled", so GifImageView sets the resource as a plain
 * ImageView does.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class GifShadow {

    @Implementation
    protected static boolean setResource(ImageView view, boolean source, int resId) {
        return false;
    }
}
