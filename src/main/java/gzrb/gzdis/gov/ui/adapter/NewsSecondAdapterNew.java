/*
 * Binds second-level news categories into a row of round avatar items, each with a name and an
 * optional category id. Each bind sets the avatar (with the library default or a given
 * placeholder), then builds fresh layout params that give the first item its own left margin. A
 * click either goes to a registered listener or, by default, opens NewsSecondActivity for that
 * category. A static helper loads a round image and skips the remote address when a Wi-Fi-only
 * preference is on and Wi-Fi is off.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.GlideCircleTransfromUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity;
import gzrb.gzdis.gov.utils.DensityUtil;

public class NewsSecondAdapterNew extends CommonRecycleViewAdapter<NewsChannelInfo.CategoryListEntity.Class2Entity> {
    /**
     * -1 means "use the 26dp default" for the first item's left margin, and any other value is
     * taken as dp.
     */
    private int firstItemMarginLeft = -1;
    /**
     * -1 selects helper.setImageCircleUrl, and any other value is the drawable passed to
     * ImageLoaderUtils.displayCircle.
     */
    private int placeholder = -1;
    OnItemClickListener mOnItemClickListener;
    /**
     * The custom listener is used only when this is true and a listener is set; otherwise clicks
     * open NewsSecondActivity.
     */
    boolean userMyOnItemClickListenerFlag = false;
    Context context;
    public NewsSecondAdapterNew(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public NewsSecondAdapterNew(Context context, int layoutResId, int firstItemMarginLeft, boolean userMyOnItemClickListenerFlag, int placeholder) {
        super(context, layoutResId);
        this.context = context;
        this.firstItemMarginLeft = firstItemMarginLeft;
        this.userMyOnItemClickListenerFlag = userMyOnItemClickListenerFlag;
        this.placeholder = placeholder;
    }

    @Override
    public void convert(final ViewHolderHelper helper, final NewsChannelInfo.CategoryListEntity.Class2Entity data) {
        RelativeLayout rl = helper.getView(R.id.rl_photo);
        if (placeholder == -1) {
            helper.setImageCircleUrl(R.id.iv_photo, data.getImg_l());
        } else {
            ImageView ivPhoto = helper.getView(R.id.iv_photo);
            ImageLoaderUtils.displayCircle(mContext, ivPhoto, data.getImg_l(), placeholder);
        }
        helper.setText(R.id.tv_name, data.getCate_name());
        // The category id view is optional in the layout, so it is only filled when present.
        if (helper.getView(R.id.tv_cate_id) != null) {
            helper.setText(R.id.tv_cate_id, data.getCate_id());
        }
        // Each avatar box is 60dp square with 16dp top and 20dp right margins. New params are made
        // on every bind, so a recycled view never keeps the first item's margin. For example,
        // firstItemMarginLeft of 10 gives position 0 a 10dp left margin and every other position
        // 0dp.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 60f), DisplayUtil.dip2px(context, 60f));
        if (helper.getPosition() == 0) {
            if (firstItemMarginLeft == -1) {
                ll.setMargins(DensityUtil.dip2px(context, 26f), DensityUtil.dip2px(context, 16f), DensityUtil.dip2px(context, 20f), 0);
            } else {
                ll.setMargins(DensityUtil.dip2px(context, firstItemMarginLeft), DensityUtil.dip2px(context, 16f), DensityUtil.dip2px(context, 20f), 0);
            }
        } else {
            ll.setMargins(0, DensityUtil.dip2px(context, 16f), DensityUtil.dip2px(context, 20f), 0);
        }
        rl.setLayoutParams(ll);
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && userMyOnItemClickListenerFlag) {
                    mOnItemClickListener.onItemClick(v, data, helper.getPosition());
                } else {
                    // The context must be an Activity, because it is cast here to start the
                    // screen.
                    NewsSecondActivity.startAction((Activity) context, data.getCate_id(), data.getCate_name());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, NewsChannelInfo.CategoryListEntity.Class2Entity data, int position);
    }

    /**
     * Throws IllegalArgumentException for a null ImageView before any loading starts.
     */
    public static void displayCircle(Context context, final ImageView imageView, String url) {
        if (imageView == null) throw new IllegalArgumentException("argument error");

        // When the "iswifi" preference is true and Wi-Fi is not connected, the URL is swapped for
        // an empty string, so the remote address is not requested.
        if ((boolean) SPUtils.get(context, "iswifi", false) == true) {
            if (!NetWorkUtils.isWifiConnected(context)) {
                url = "";
            }
        }
        //Glide 加载图片简单用法
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.defaulthead)
                .error(R.drawable.defaulthead).centerCrop().transform(new GlideCircleTransfromUtil(context)).into(imageView);

    }
}
