/*
 * Public fields only, with no setters; HashTagFragment fills them straight from parsed JSON.
 */
package app.resources.common;

/**
 * One text-status category of the explore strip.
 */
public class CategoryItem2 {
    public String id;
    public String name;
    public String imageUrl;
}
