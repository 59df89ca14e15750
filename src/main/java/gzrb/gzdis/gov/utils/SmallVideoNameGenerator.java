package gzrb.gzdis.gov.utils;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class SmallVideoNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override public String generate(String url) {
        String extension = getExtension(url);
        int lastDotIndex = url.lastIndexOf('.');

        // When the last dot is past index 18, the name is the MD5 of the URL, "_", then up to the
        // 18 characters before that dot (within the last path segment) plus everything after it.
        // Example: ".../abcdefghijklmnopqrst.mp4" gives "<md5>_cdefghijklmnopqrst.mp4".
        // Otherwise the MD5 of the URL is used.
        if (url.length() > 18&& lastDotIndex>18){
            return ProxyCacheUtils.computeMD5(url) + "_" + url.substring(Math.max(lastDotIndex - 18, url.lastIndexOf('/') + 1));
        }else {
            String name = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
        }


    }

    private String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // An extension is taken only if the last dot comes after the last slash and at most 4
        // characters follow it. "mp4" qualifies; "a.b/c" has no extension.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }

}
