/*
 * A plain holder filled through its setters; setThumbUrl stores into imageUrl, so the thumb URL
 * and the image URL are one field.
 */
package app.model;

/**
 * One video category; the thumb URL is the image the category grid shows.
 */
public class CategoryItem {
    public String id;
    public String name;
    public String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbUrl(String thumbUrl) {
        this.imageUrl = thumbUrl;
    }
}
