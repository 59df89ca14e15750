package gzrb.gzdis.gov.ui.fragment;

import gzrb.gzdis.gov.ui.fragment.main.LawRuleNewsFragment;

/**
 * 首页里的H5频道：即LawRuleNewsFragment，读同样的url、title、isShowTitleBarFlag
 */
public class WebviewFragment extends LawRuleNewsFragment {
}
