// Stand-in for the PRDownloader library (minified names): global config (timeouts, user agent,
// HTTP client, database helper).
package c.c.l;

public class a {
    public static final a f = new a();

    public int a;
    public int b;
    public String c;
    public c.c.k.a d;
    public c.c.i.c_2 e;
}
