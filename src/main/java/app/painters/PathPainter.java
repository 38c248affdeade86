package app.painters;

/**
 * The indicator's drawer for path-shaped transitions.
 */
public class PathPainter
{
}
