/*
 * Declares one contract, turning an ImageAsset into an Android Bitmap.
 */
package app.animation;

import android.graphics.Bitmap;

public interface BitmapDecoder {

    Bitmap decode(ImageAsset asset);
}
