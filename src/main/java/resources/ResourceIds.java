/*
 * Holds one integer resource id, set once in a static initializer.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2130903369;
    }
}
