/*
 * Handles a tap on a channel entry by posting its adurl over RxBus under the key
 * TYPE_JUMP_2_MY_CHANNEL_TAB_ID, where a subscriber can switch to that channel tab. The tap is
 * dropped on a fast double click or when adurl is blank.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.view.View;

import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.bean.NewsInfo;

//点击跳转到对应的频道标签
class ChannelJumpClickListener implements View.OnClickListener {
    final NewListAdapter adapter;
    final NewsInfo.ListEntity info;

    ChannelJumpClickListener(NewListAdapter adapter, NewsInfo.ListEntity info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // The blank check runs before replaceAll, so a blank adurl never reaches the post below.
        if (StringUtils.isBlank(info.getAdurl())) {
            return;
        }
        // All spaces are stripped before posting, so an adurl of "12 3" is sent as "123".
        RxBus.getInstance().post("TYPE_JUMP_2_MY_CHANNEL_TAB_ID", info.getAdurl().replaceAll(" ", ""));
    }
}
