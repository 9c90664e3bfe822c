// Stand-in for the PRDownloader library (minified names): pause / resume / cancel / start listener.
package c.c;

public interface c_2 {
    void a();

    void b();

    void c();

    void d();
}
