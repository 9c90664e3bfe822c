// Stand-in for the PRDownloader library (minified names): holder of the download executor.
package c.c.h;

public class a {
    private static final a INSTANCE = new a();

    public final b_2 a = new b_2();

    public static a a() {
        return INSTANCE;
    }
}
