/*
 * Adds nothing to the URL-loading activity; its nested class only subclasses the shared JavaScript
 * bridge under its own name.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Context;

import gzrb.gzdis.gov.ui.activity.WebLoadUrlActivity;
import gzrb.gzdis.gov.utils.JavaScriptObject;

/**
 * 报纸等H5页面：即WebLoadUrlActivity；其网页的JS接口(app)与文章页的JavaScriptObject相同
 */
public class PagerWebActivity extends WebLoadUrlActivity {

    public static class JavaScriptObjectPaper extends JavaScriptObject {
        public JavaScriptObjectPaper(Context context) {
            super(context);
        }
    }
}
