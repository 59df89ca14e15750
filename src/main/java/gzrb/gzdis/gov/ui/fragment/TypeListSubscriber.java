/*
 * Handles the post-type response. It rebuilds the tab row from the post list, selects the first
 * post, and then starts the profile list request. Each tab is a TextView sized so that all tabs
 * share the screen width, and tvList keeps the tabs in order so TypeTabClickListener can restyle
 * them by index. The profile request is made even when the post list is empty.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.utils.DensityUtil;

import rx.Subscriber;

class TypeListSubscriber extends Subscriber<PolicianInfo> {
    final PoliticiansFragment owner;

    TypeListSubscriber(PoliticiansFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.stopLoading(owner.loadedTip);
        owner.showErrorTip();
    }

    @Override
    public void onNext(PolicianInfo info) {
        if (info != null) {
            owner.list.clear();
            owner.list = info.getItem().getPost_list();
            if (owner.list.size() > 0) {
                // Old tabs are removed from both the layout and tvList, so a repeated load such as
                // a retry does not duplicate them.
                owner.llTittle.removeAllViews();
                owner.tvList.clear();
                for (int i = 0; i < owner.list.size(); i++) {
                    // Remembers the id of the post whose name matches this literal;
                    // PoliticiansListSubscriber shows the second card only while that post is
                    // selected.
                    if(owner.list.get(i).getPost_name().equals("省委常委")){
                        owner.cid=owner.list.get(i).getPost_id();
                    }
                    final TextView tvTittle = new TextView(owner.getActivity());
                    owner.tvList.add(tvTittle);
                    tvTittle.setGravity(Gravity.CENTER);
                    tvTittle.setTextSize(16);
                    tvTittle.setSingleLine();
                    tvTittle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    // The tabs share the screen width minus 16dp at each outer edge and 16dp
                    // between tabs. For example, at 1080px and 3x density with 4 tabs:
                    // (1080-96-144)/4 = 210px each, and the margins below add back 240px.
                    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams((DensityUtil.getScreenMetrics(owner.getActivity()).x - DensityUtil.dip2px(owner.getActivity(), 32) - DensityUtil.dip2px(owner.getActivity(), 16) * (owner.list.size() - 1)) / owner.list.size(), LinearLayout.LayoutParams.MATCH_PARENT);
                    // The last-index check runs first but skips the first tab, so a single tab gets both margins.
                    if (i != 0 && i == owner.list.size() - 1) {
                        tParams.setMargins(0, 0, DensityUtil.dip2px(owner.getActivity(), 16), 0);
                    } else if (i == 0) {
                        tParams.setMargins(DensityUtil.dip2px(owner.getActivity(), 16), 0, DensityUtil.dip2px(owner.getActivity(), 16), 0);
                    } else {
                        tParams.setMargins(0, 0, DensityUtil.dip2px(owner.getActivity(), 16), 0);
                    }

                    tvTittle.setLayoutParams(tParams);
                    owner.llTittle.addView(tvTittle);
                    owner.changeAppThemeStyleDefaultOrGrayWhite(owner.llTittle, owner.getActivity());
                    tvTittle.setText(owner.list.get(i).getPost_name());
                    // The first tab starts out selected with the red style, and its id becomes
                    // catid, which the list request at the end uses.
                    if (i == 0) {
                        owner.catid = owner.list.get(i).getPost_id();
                        tvTittle.setTextColor(owner.getActivity().getResources().getColor(R.color.bg_white));
                        tvTittle.setBackgroundResource(R.drawable.shape_politcians_head_red);
                    } else {
                        tvTittle.setTextColor(owner.getActivity().getResources().getColor(R.color.text_red));
                        tvTittle.setBackgroundResource(R.drawable.shape_politcians_head);
                    }

                    // The listener holds the index rather than the post, so it reads the post from
                    // owner.list at click time.
                    tvTittle.setOnClickListener(new TypeTabClickListener(this, i));
                }
            }
            owner.getListInfo();
        }
    }
}
