/*
 * A web page fragment that only fills in a default address before the parent sees its arguments.
 * When they arrive without a "url" key, the e-paper home page is inserted.
 */
package gzrb.gzdis.gov.ui.fragment.paper;

import android.os.Bundle;

import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.fragment.main.LawRuleNewsFragment;

/**
 * 电子报网页：即LawRuleNewsFragment，没有给url时打开电子报首页
 */
public class GzrbWebviewFragment extends LawRuleNewsFragment {
    /** RxBus事件：电子报网页能否后退 */
    public static final String GZRB_WEB_PAPER_UPDATE_HTML_PAPER_CAN_GO_BACK = "GZRB_WEB_PAPER_UPDATE_HTML_PAPER_CAN_GO_BACK";
    /** 电子报首页 */
    public static final String EPAPER_URL = Api.BASE_URL + "appAPI/epaper-index.html";

    /** 取网页HTML的回调，同文章页 */
    public interface MyOkhttp3Callback extends NewsDetailActivity.MyOkhttp3Callback {
    }

    @Override
    public void setArguments(Bundle args) {
        // Null arguments pass through unchanged, and an existing "url" entry is never replaced,
        // even when its value is empty.
        if (args != null && !args.containsKey("url")) {
            args.putString("url", EPAPER_URL);
        }
        super.setArguments(args);
    }
}
