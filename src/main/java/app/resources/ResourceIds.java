/*
 * Holds two integer resource ids as compile-time constants.
 */
package app.resources;

public final class ResourceIds {
    public static final int firstResourceId = 2131296666;
    public static final int secondResourceId = 2131297349;
}
