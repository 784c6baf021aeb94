// Stand-in for PdfiumAndroid (pdfium-android), whose native renderer cannot load on the JVM.
package com.shockwave.pdfium;

import android.graphics.RectF;

/**
 * A parsed document: its page count and the page size in points (the first MediaBox, for every page).
 */
public class PdfDocument {
    final int pageCount;
    final float pageWidth, pageHeight;

    PdfDocument(int pageCount, float pageWidth, float pageHeight) {
        this.pageCount = pageCount;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    /**
     * Empty here, while PdfiumAndroid's Meta carries the title, author and other fields.
     */
    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
