/*
 * A single static value shared by every caller in the process, starting at zero.
 */
package app.resources.common;

/**
 * Counts the openings of the fullscreen player.
 */
public class AdDisplayCounter {
    public static int count;
}
