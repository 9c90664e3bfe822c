/*
 * All three fields are Strings, so the object serializes as is; adding a non-serializable field
 * would break the intent hand-off.
 */
package app.resources.common;

import java.io.Serializable;

/**
 * One video (or text status) from the API. Serializable so the whole list can travel in an intent.
 */
public class VideoItem implements Serializable {
    public String title;
    public String thumbnail;
    public String url;
}
