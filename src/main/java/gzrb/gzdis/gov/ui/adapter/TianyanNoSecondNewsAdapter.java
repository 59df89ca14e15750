/*
 * Binds one recommended account row: a circular avatar, a name whose text size depends on its
 * length, and a follow label whose text, icon and colour follow the item's subscription flag.
 * convert fills each recycled row and wires two taps, the whole row and the follow area, to the
 * one OnItemClickListener set through setOnItemClickListener. The row tap is attached only if that
 * listener is already set when a row is bound.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.GlideCircleTransfromUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.AppStatusUtils;

public class TianyanNoSecondNewsAdapter extends CommonRecycleViewAdapter<NewsInfo.TianyanNoRecommendEntity> {

    private Context context;

    public TianyanNoSecondNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;

    }

    @Override
    public void convert(ViewHolderHelper holder, final NewsInfo.TianyanNoRecommendEntity itemBean) {

        //天眼号头像（没有边框）
        ImageView mTianyanHeadIv = (ImageView) holder.getView(R.id.iv_photo);
        String photo = "";
        // When the saved "iswifi" preference is true, the avatar URL is used only while Wi-Fi is
        // connected; otherwise photo stays empty and the view is left to the placeholder and error
        // icon set below. With the preference false or absent, the avatar always loads.
        if ((boolean)SPUtils.get(context, "iswifi", false)) {//wifi情况自动加载列表图片，非wifi情况自动判断是否需要加载
            if(NetWorkUtils.isWifiConnected(context)) {
                photo = itemBean.getAvatar_url();
            }else{
                photo = "";
            }
        } else {
            photo = itemBean.getAvatar_url();
        }
        Glide.with(context)
                .load(photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.tianyan_home_no_border_icon)
                .error(R.mipmap.tianyan_home_no_border_icon)
                .centerCrop()
                .transform(new GlideCircleTransfromUtil(context))
                .into(mTianyanHeadIv);

        //着重处理天眼用户名显示限制
        TextView mTianyanNickName = (TextView) holder.getView(R.id.tv_name);
        // The view's original size is stored under the tv_name key on its first bind only, so a
        // recycled view shrunk for a long name can be restored for a short one; getTextSize
        // returns px.
        if (mTianyanNickName.getTag(R.id.tv_name) == null) {
            mTianyanNickName.setTag(R.id.tv_name, mTianyanNickName.getTextSize());
        }
        // Names over six characters, for example seven, get a 12dp size; six or fewer get the
        // stored original back.
        if(itemBean.getTyh_name().length() > 6){
            // setTextSize with a bare float takes sp, so 12dp is converted to px and then back to
            // sp.
            mTianyanNickName.setTextSize(DisplayUtil.px2sp(context, (int)DisplayUtil.dip2px(context,12)));
        } else {
            // The stored value is in px, hence COMPLEX_UNIT_PX.
            mTianyanNickName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) mTianyanNickName.getTag(R.id.tv_name));
        }
        mTianyanNickName.setText(itemBean.getTyh_name());
        //处理关注
        TextView mTianyanFocus = (TextView) holder.getView(R.id.tv_tianyan_focus);
        // Only the string "1" means subscribed; any other value, including null, shows the
        // unfollowed text, icon and colour.
        if ("1".equals(itemBean.getIs_subscribe())) {
            mTianyanFocus.setText("已关注");
            AppStatusUtils.setDrawableImg2LeftOrRight(AppApplication.getAppContext(), R.mipmap.icon_focus, mTianyanFocus, "left", DisplayUtil.dip2px(mContext, 4));
            holder.setTextColor(R.id.tv_tianyan_focus, ContextCompat.getColor(mContext, R.color.tianyan_is_focus_color));
        } else {
            mTianyanFocus.setText("关注");
            AppStatusUtils.setDrawableImg2LeftOrRight(AppApplication.getAppContext(), R.mipmap.icon_without_focus, mTianyanFocus, "left", DisplayUtil.dip2px(mContext, 4));
            holder.setTextColor(R.id.tv_tianyan_focus, ContextCompat.getColor(mContext, R.color.tianyan_without_focus_color));
        }
        handleOnClick(holder, itemBean);
        // The follow area reports through onItemFocusClick, separately from the row tap, so the
        // host can tell a follow tap from a row tap.
        holder.setOnClickListener(R.id.tv_tianyan_focus_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemFocusClick(v, itemBean);
            }
        });
    }

    /**
     * Uses OnNoDoubleClickListener for the whole row; if no listener is set at bind time nothing
     * is attached here, so setOnItemClickListener has to come before rows are bound.
     */
    private void handleOnClick(ViewHolderHelper holder, final NewsInfo.TianyanNoRecommendEntity data) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    mOnItemClickListener.onItemClick(v, data);
                }
            });
        }
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Callbacks for the row tap and the follow-area tap, each given the bound entity.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NewsInfo.TianyanNoRecommendEntity data);

        void onItemFocusClick(View view, NewsInfo.TianyanNoRecommendEntity data);
    }
}
