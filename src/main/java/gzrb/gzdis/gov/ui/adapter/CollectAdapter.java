/*
 * Shows the user's collected items in a RecyclerView, where each row can slide open to reveal a
 * checkbox for picking entries. One mode flag, mState, is shared by every holder.
 * openItemAnimation and closeItemAnimation change the flag and animate every holder created so
 * far, while bind snaps each newly bound row to the matching position without animation. A row
 * opens its detail screen on tap only in NORMAL mode; taps on the box area toggle the checkbox and
 * write the choice back into the bound entity. addAll and replaceAll change the list given to
 * setItemBeans in place, so that list must be set first.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.irecyclerview.bean.PageBean;
import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.MyCollectInfo;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsPhotoDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.widget.SlideRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    /**
     * Cast to Activity when a row is tapped, so the adapter must be built with an Activity
     * context.
     */
    Context context;

    // 当前Item状态 : 1000常态   2000可滑动
    int mState = NORMAL;
    // Item Beans
    private List<MyCollectInfo.CollectEntity> mItemBeans;
    // 加载更多
    private PageBean pageBean = new PageBean();
    // ViewHolders
    private List<SlideViewHolder> mSlideViewHolders = new ArrayList<>();

    public CollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * 打开Item编辑
     */
    public void openItemAnimation() {
        // The state is set before animating so that rows bound later through onBindViewHolder also
        // come up open.
        mState = SLIDE;
        for (SlideViewHolder slideViewHolder : mSlideViewHolders) {
            slideViewHolder.openItemAnimation();
        }
    }

    /**
     * 关闭Item编辑
     */
    public void closeItemAnimation() {
        mState = NORMAL;
        for (SlideViewHolder slideViewHolder : mSlideViewHolders)
            slideViewHolder.closeItemAnimation();
    }

    /**
     * 设置新的数据
     */
    public void setItemBeans(List<MyCollectInfo.CollectEntity> mItemBeans) {
        // Keeps the caller's list itself, so later addAll, replaceAll and checkbox changes all act
        // on that same list and its entities.
        this.mItemBeans = mItemBeans;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addAll(List<MyCollectInfo.CollectEntity> mItemBeans) {
        this.mItemBeans.addAll(mItemBeans);
        notifyDataSetChanged();
    }

    /**
     * 替换全部
     */
    public void replaceAll(List<MyCollectInfo.CollectEntity> mItemBeans) {
        if (this.mItemBeans.size() > 0)
            this.mItemBeans.clear();
        this.mItemBeans.addAll(mItemBeans);
        notifyDataSetChanged();
    }

    public List<MyCollectInfo.CollectEntity> getItemBeans() {
        return mItemBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.loge("onCreateViewHolder-------------------");
        // attachToRoot is false so the RecyclerView adds the row itself, while the layout params
        // still come from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        SlideViewHolder slideViewHolder = new SlideViewHolder(view);
        // Records every holder ever created, on screen or not, so the open and close loops can
        // reach each one.
        mSlideViewHolders.add(slideViewHolder);
        return slideViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.loge("onBindViewHolder-------------------");
        ((SlideViewHolder) holder).bind(mItemBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Before setItemBeans is called the list is null, which gives zero rows.
        return mItemBeans == null ? 0 : mItemBeans.size();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    class SlideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyCollectInfo.CollectEntity mItemBean;
        // View
        private SlideRelativeLayout mSlideRelativeLayout;
        private CheckBox mCheckBox;
        private TextView tvContent,tvState;

        public SlideViewHolder(View itemView) {
            super(itemView);
            mSlideRelativeLayout = itemView.findViewById(R.id.item_root);
            mCheckBox = itemView.findViewById(R.id.item_checkbox);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvState = itemView.findViewById(R.id.tv_state);
            // The fl_box click listener is set once per holder rather than on each bind; it calls
            // onClick, which toggles the checkbox.
            itemView.findViewById(R.id.fl_box).setOnClickListener(this);
        }

        public void bind(final MyCollectInfo.CollectEntity itemBean, final int position) {
            mItemBean = itemBean;

            // A new listener is made on each bind so the captured itemBean matches the row now
            // shown. mState is read at click time, so taps while in SLIDE mode do nothing.
            mSlideRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mState == NORMAL) {
                        String mc_type = itemBean.getMc_type();
                        // mc_type is compared as a string, and a null value would throw here.
                        // Types "5" and "8" both open LiveDetailActivity, and any unmatched value
                        // falls through to NewsDetailActivity.
                        if (mc_type.equals("2")) {
                            // 图集
                            NewsPhotoDetailActivity.startAction((Activity) context,itemBean.getNews_id());
                        } else if(mc_type.equals("5")){
                            // 视频
                            LiveDetailActivity.startAction((Activity) context,itemBean.getNews_id());
                        }else if(mc_type.equals("6")){
                            // 音频
                            TyAudioContentActivity.startAction((Activity) context,itemBean.getNews_id(),0,0);
                        }else if(mc_type.equals("8")){
                            // 直播
                            LiveDetailActivity.startAction((Activity) context,itemBean.getNews_id());
                        }else{
                            // 一般新闻/专题
                            NewsDetailActivity.startAction((Activity) context,itemBean.getNews_id());
                        }
                    }
                }
            });

            tvContent.setText(mItemBean.getNews_title());
            // The badge uses the same codes, but "2" is not listed, so photo-set items get the
            // article badge while still opening the photo screen.
            if(mItemBean.getMc_type().equals("5")){
                tvState.setBackgroundResource(R.drawable.shape_collect_video);
                tvState.setText("视频");
            }else if(mItemBean.getMc_type().equals("6")){
                tvState.setBackgroundResource(R.drawable.shape_collect_audio);
                tvState.setText("音频");
            }else if(mItemBean.getMc_type().equals("8")){
                tvState.setBackgroundResource(R.drawable.shape_collect_live);
                tvState.setText("直播");
            }else{
                tvState.setBackgroundResource(R.drawable.shape_red_collect);
                tvState.setText("文章");
            }
            // The checked state is reapplied from the entity because a reused holder would
            // otherwise show the previous row's tick.
            mCheckBox.setChecked(itemBean.isChecked());
            // open and close are the non-animated variants, so recycled rows match the current
            // mode at once.
            switch (mState) {
                case NORMAL:
                    mSlideRelativeLayout.close();
                    break;
                case SLIDE:
                    mSlideRelativeLayout.open();
                    break;
            }
        }

        public void openItemAnimation() {
            // The checkbox is made visible only here; closeItemAnimation leaves its visibility as
            // it is.
            mCheckBox.setVisibility(View.VISIBLE);
            mSlideRelativeLayout.openAnimation();
        }

        public void closeItemAnimation() {
            mSlideRelativeLayout.closeAnimation();
        }

        @Override
        public void onClick(View view) {
            setCheckBox();
        }

        public void setCheckBox() {
            // The box is toggled first and its new value is copied into the entity, so the choice
            // survives recycling and can be read back through getItemBeans.
            mCheckBox.setChecked(!mCheckBox.isChecked());
            mItemBean.setChecked(mCheckBox.isChecked());
        }
    }


}
