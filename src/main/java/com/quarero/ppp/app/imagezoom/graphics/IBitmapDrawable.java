package com.quarero.ppp.app.imagezoom.graphics;

import android.graphics.Bitmap;

/**
 * Implemented by drawables that expose the bitmap they draw.
 */
public interface IBitmapDrawable {

    /**
     * Returns the Bitmap which is used with this Drawable.
     * 
     * @return The Bitmap which is used with this Drawable.
     */
    public Bitmap getBitmap();

}
