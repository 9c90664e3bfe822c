// Stand-in for the PRDownloader library (minified names): secondary listener (never called here).
package c.c;

public interface e_2 {
    void a();

    void b();

    void c();
}
