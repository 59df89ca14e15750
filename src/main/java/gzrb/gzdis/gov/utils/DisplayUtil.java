package gzrb.gzdis.gov.utils;

/**
 * 尺寸换算与屏幕宽度，同公共库的DisplayUtil
 */
public class DisplayUtil extends com.jaydenxiao.common.commonutils.DisplayUtil {
}
