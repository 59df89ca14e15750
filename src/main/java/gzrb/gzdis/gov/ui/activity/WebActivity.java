package gzrb.gzdis.gov.ui.activity;

/**
 * 网页(广告、链接、协议)：即WebLoadUrlActivity，读同样的url、title、shar_url、isDetail等
 */
public class WebActivity extends WebLoadUrlActivity {
}
