// Stand-in for the PRDownloader library (minified names): a download request's status
// (also passed as the error on failure).
package c.c;

public enum g {
    QUEUED, RUNNING, COMPLETED, FAILED
}
