/*
 * A plain holder; the Bitmap stays in memory as long as the item is referenced.
 */
package app.resources.common;

import android.graphics.Bitmap;

/**
 * One downloaded video file: its path, its name without ".mp4" and its thumbnail.
 */
public class PhotoItem {
    public String path;
    public String name;
    public Bitmap thumbnail;
}
