/*
 * Reuses EyeDetailsActivity unchanged and only adds the constant naming the intent extra key for
 * the id.
 */
package gzrb.gzdis.gov.ui.activity.tianyan;

import gzrb.gzdis.gov.ui.activity.mine.EyeDetailsActivity;

/**
 * 天眼号主页：即EyeDetailsActivity，号的id放在TIAN_YAN_NO_ID
 */
public class TianyanNoActivity extends EyeDetailsActivity {
    public static final String TIAN_YAN_NO_ID = "tyh_id";
}
