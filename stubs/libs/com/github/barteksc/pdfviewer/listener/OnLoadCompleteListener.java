// Stand-in for com.github.barteksc:android-pdf-viewer (renders only through native code).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
