// Stand-in for the PRDownloader library (minified names): whole-percent progress listener.
package c.c;

public interface d_2 {
    void a(int progress);
}
