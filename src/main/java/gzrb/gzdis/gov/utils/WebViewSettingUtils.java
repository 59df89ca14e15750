/*
 * Maps a text-size choice to a WebView text zoom percentage and keeps the choice in shared
 * preferences under "textsize", so a later load restores it.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.webkit.WebSettings;

import com.jaydenxiao.common.commonutils.SPUtils;

public class   WebViewSettingUtils {

    public static void changeWebViewFont(Context context,WebSettings settings){
        // Stored small, mid, big and large give 75, 100, 125 and 150 percent; "default", used when
        // nothing is stored, or any other value leaves the zoom unchanged.
        String value = (String) SPUtils.get(context,"textsize","default");
        if ("small".equals(value)){
            settings.setTextZoom(75);
        }else if ("mid".equals(value)){
            settings.setTextZoom(100);
        }else if ("big".equals(value)){
            settings.setTextZoom(125);
        }else if ("large".equals(value)){

            settings.setTextZoom(150);
        }else if ("default".equals(value)){

        }
    }

    public static void settingWebViewFont(Context context,WebSettings settings,int value){
        // Choices 0 to 3 set the zoom and store the name read back above; any other value changes
        // and stores nothing.
        if (value == 0){
            settings.setTextZoom(75);
            SPUtils.put(context,"textsize","small");
        }else if (value==1){
            settings.setTextZoom(100);
            SPUtils.put(context,"textsize","mid");
        }else if (value==2){
            settings.setTextZoom(125);
            SPUtils.put(context,"textsize","big");
        }else if (value==3){
            settings.setTextZoom(150);
            SPUtils.put(context,"textsize","large");
        }
    }
}
