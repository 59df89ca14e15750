// Stand-in for com.github.barteksc:android-pdf-viewer (renders only through native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
