// Stand-in for com.github.barteksc:android-pdf-viewer (renders only through native code).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
