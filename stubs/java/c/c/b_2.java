// Stand-in for the PRDownloader library (minified names): download completion listener.
package c.c;

public interface b_2 {
    void a();

    void b(g error);
}
