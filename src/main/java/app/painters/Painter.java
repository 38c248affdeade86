package app.painters;

/**
 * One of the indicator's animation drawers.
 */
public class Painter
{
}
