package gzrb.gzdis.gov.service.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送
 */
public class MyJCommonService extends JCommonService {

}
