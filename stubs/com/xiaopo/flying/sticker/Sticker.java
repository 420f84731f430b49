package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

/** Stand-in for the xiaopo sticker view, which no registry here serves: stickers sit fixed in the middle. */
public abstract class Sticker {
    /**
     * Takes the view's size as well; the library's Sticker.draw takes only the canvas and places
     * the sticker through its matrix.
     */
    public abstract void draw(Canvas canvas, int width, int height);
}
