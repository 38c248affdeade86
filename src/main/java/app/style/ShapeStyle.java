package app.style;

import app.animation.DrawMode;

/**
 * Sizes, colors and the draw mode of an indicator's dots.
 */
public final class ShapeStyle
{

    public float radius;
    public int strokeWidth;
    public float scaleFactor;
    public int selectedColor;
    public int unselectedColor;
    public int selectedPosition;
    public DrawMode mode;


    public final DrawMode getMode()
    {
        return mode;
    }

}
