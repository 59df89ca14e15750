package gzrb.gzdis.gov.ui.activity.news;

import gzrb.gzdis.gov.ui.activity.WebLoadUrlActivity;

/**
 * 文章里的链接与"关于我们"等网页：即WebLoadUrlActivity，读同样的url、title、shar_url
 */
public class NewsWebActivity extends WebLoadUrlActivity {
}
