/*
 * Holds fifteen integer resource ids in one public static final array; nothing in this file reads
 * them.
 */
package app.resources;

public final class ResourceIds {

    // Resource ids.
    public static final int[] ids = new int[] {
        2130968671,
        2130968966,
        2130969007,
        2130969008,
        2130969009,
        2130969010,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969339,
        2130969340,
        2130969341,
        2130969342,
        2130969475
    };
}
