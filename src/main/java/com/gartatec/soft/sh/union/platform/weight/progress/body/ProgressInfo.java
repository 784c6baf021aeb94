/*
 * Holds an immutable snapshot of bytes read and total length, from which a whole-number percent is
 * derived.
 */
package com.gartatec.soft.sh.union.platform.weight.progress.body;

/**
 * 一次下载的进度
 */
public class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    /**
     * 0-100; 0 while the length is unknown.
     */
    public int getPercent() {
        if (contentLength <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps the precision, and the result truncates: 512 of 2,048
        // gives 25, and 999 of 1,000 gives 99.
        return (int) (currentBytes * 100 / contentLength);
    }
}
