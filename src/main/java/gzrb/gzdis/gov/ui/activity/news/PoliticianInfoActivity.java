/*
 * Shows one leader's resume as a single, non-paged timeline list. startAction passes an id and a
 * name through the intent. init reads them, shows the name as the title and turns off
 * pull-to-refresh and load-more. loadDataForNet then asks the Api for that id, and each reply
 * replaces the whole adapter contents. Each row prints a month and prints the year only when it
 * differs from the row above. The back arrow and back navigation finish the screen with a slide
 * animation that mirrors the one used on entry.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.PolicianPersonInfo;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;

/*
 *  描述：领导简历界面
 */

public class PoliticianInfoActivity extends BaseNormalRefreshActivity {

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;

    /**
     * Holds the extra read in init; loadDataForNet sends it, so init must run before
     * loadDataForNet or the request goes out with null.
     */
    private  String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id");
        commonTitleTvTittle.setText(getIntent().getStringExtra("name"));
        // Refresh and load-more are both off, so one request fills the whole list and each reply
        // can simply replace what was there.
        rvContent.setLoadMoreEnabled(false);
        rvContent.setRefreshEnabled(false);
    }

    @Override
    protected void initAdapter() {
        commonAdapter = new CommonRecycleViewAdapter<PolicianPersonInfo.ItemEntity.ListEntity>(this,R.layout.item_politician_info) {
            @Override
            public void convert(ViewHolderHelper helper, PolicianPersonInfo.ItemEntity.ListEntity data) {
                helper.setText(R.id.tv_content, data.getR_intro());
                // r_stime is a count of seconds held as a string. It is multiplied by 1000 to get
                // milliseconds, and Long.valueOf throws NumberFormatException if the string is not
                // numeric.
                helper.setText(R.id.tv_month, TimeUtil.getStringByFormat(Long.valueOf(data.getR_stime()) * 1000L, "MM月"));
                // Adapter positions here run two ahead of data indexes, so position 2 is the first
                // entry; it always shows its year and the year marker.
                if (helper.getPosition()-2 == 0) {
                    helper.setText(R.id.tv_year, TimeUtil.getStringByFormat(Long.valueOf(data.getR_stime()) * 1000L, "yyyy年"));//年
                    helper.setVisible(R.id.iv_year, true);
                    helper.setVisible(R.id.iv_month, false);
                } else {//与上一条同一年就不显示年，否则就显示年
                    String newyear= TimeUtil.getStringByFormat(Long.valueOf(data.getR_stime()) * 1000L, "yyyy年");
                    // The previous entry sits at index position-3. For example, at position 4 this
                    // row is index 2 and is compared with index 1; if both format to the same
                    // year, the year text is blanked and the month marker shown instead.
                    if (TimeUtil.getStringByFormat(Long.valueOf(((PolicianPersonInfo.ItemEntity.ListEntity) commonAdapter.get(helper.getPosition()-3)).getR_stime()) * 1000L, "yyyy年").equals(newyear)){
                        helper.setText(R.id.tv_year, "");
                        helper.setVisible(R.id.iv_year, false);
                        helper.setVisible(R.id.iv_month, true);
                    }else{
                        helper.setText(R.id.tv_year, newyear);//年
                        helper.setVisible(R.id.iv_year, true);
                        helper.setVisible(R.id.iv_month, false);
                    }
                }
                // The first row gets the view_tops connector and every later row gets view_top.
                if (helper.getPosition()-2==0){
                    helper.setVisible(R.id.view_top,false);
                    helper.setVisible(R.id.view_tops,true);
                }else{
                    helper.setVisible(R.id.view_top,true);
                    helper.setVisible(R.id.view_tops,false);
                }
            }
        };
    }

    @Override
    protected void loadDataForNet() {
        Api.getInstance(this).getPolicianPersonInfo(new Subscriber<PolicianPersonInfo>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(PolicianPersonInfo policianPersonInfo) {
                stopLoading(loadedTip);
                // A null reply only stops the loading tip; the list is left as it was.
                if (policianPersonInfo != null ){
                    commonAdapter.replaceAll(policianPersonInfo.getItem().getList());
                    // The empty tip appears only when the base class's showEmpty flag is on and
                    // the replaced list has no entries.
                    if (showEmpty){
                        if (commonAdapter.getSize() == 0) {
                            showEmptyTip(loadedTip);
                        }
                    }
                }
            }
        },id);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The id and name extras set here are the ones init reads back; the right-in/left-out slide
     * pairs with the left-in/right-out slide in onClick.
     */
    public static void startAction(Activity activity,String id,String name) {
        Intent intent = new Intent(activity, PoliticianInfoActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * Called by the bound back arrow.
     */
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in,R.anim.anim_slider_right_out);
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with the other screens that inflate activity_my_share, which must
        // contain all four bound ids.
        return R.layout.activity_my_share;
    }

}
