// Stand-in for the PRDownloader library (minified names): database helper (does nothing).
package c.c.i;

public class c_2 {
}
