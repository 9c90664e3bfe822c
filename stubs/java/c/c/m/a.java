// Stand-in for the PRDownloader library (minified names): a download request (url, folder,
// file name, ids, listeners, status).
package c.c.m;

public class a {
    public String a_4;
    public String b;
    public String c_4;
    public int d;
    public int n;
    public c.c.d_2 j;
    public c.c.b_2 k;
    public c.c.e_2 l;
    public c.c.c_2 m;
    public c.c.g o;

    public a(d_2 builder) {
        this.a_4 = builder.url;
        this.b = builder.dirPath;
        this.c_4 = builder.fileName;
    }
}
