/*
 * Handles the profile list response for the selected post. It fills the header card from the first
 * profile. When the selected post is the one stored in cid, it also fills a second card from the
 * next profile. Each profile shown in a card is removed from the response list, so the grid
 * receives only the rest. On error it stops loading and shows the retry tip.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.utils.DensityUtil;

import rx.Subscriber;

class PoliticiansListSubscriber extends Subscriber<PolicianInfo> {
    final PoliticiansFragment owner;

    PoliticiansListSubscriber(PoliticiansFragment owner) {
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
    public void onNext(PolicianInfo item) {
        // A null view field means unbind has already run for the fragment's view, so the response
        // is dropped before any view is touched.
        if (owner.rlHead == null) {
            return;
        }
        owner.stopLoading(owner.loadedTip);
        if (item != null) {
            // Posts are copied from this response only while no tab is selected; once a tab
            // exists, the list built by TypeListSubscriber is kept.
            if (TextUtils.isEmpty(owner.catid)) {
                owner.list = item.getItem().getPost_list();
            }
            if (item.getItem().getPoliticians_list().size() > 0) {
                owner.rlHead.setVisibility(View.VISIBLE);
                // Uses the same sizing as the grid photos: one third of the screen width minus
                // 52dp, and 1.5 times that for height. The second card reuses this object.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((DensityUtil.getScreenMetrics(owner.getActivity()).x - DensityUtil.dip2px(owner.getActivity(), 52)) / 3, (DensityUtil.getScreenMetrics(owner.getActivity()).x - DensityUtil.dip2px(owner.getActivity(), 52)) / 3 * 3 / 2);
                owner.ivPhoto.setLayoutParams(params);

                owner.tvName.setText(item.getItem().getPoliticians_list().get(0).getP_name());
                // Both separator characters are unified, the names are split on them, and the
                // parts are joined with newlines and no trailing newline, so three names become
                // "A\nB\nC". An empty place name yields an empty string.
                String place = item.getItem().getPoliticians_list().get(0).getPlace_name().replace("，", "、");
                String[] places = place.split("、");
                String placeStr = "";
                for (int i = 0; i < places.length; i++) {
                    if (i == places.length - 1) {
                        placeStr += places[i];
                    } else {
                        placeStr += places[i] + "\n";
                    }
                }
                owner.tvJob.setText(placeStr);
                ImageLoaderUtils.displayRound(owner.getActivity(), owner.ivPhoto, item.getItem().getPoliticians_list().get(0).getP_image());
                owner.pid=item.getItem().getPoliticians_list().get(0).getP_id();
                owner.pname=item.getItem().getPoliticians_list().get(0).getP_name();
                // Removing the shown profile keeps it out of the grid and makes index 0 the
                // candidate for the second card.
                item.getItem().getPoliticians_list().remove(0);
                owner.rlHead.setOnClickListener(new HeadClickListener(this));
                // The second card needs the cid post to be selected and at least one profile left
                // after the first removal; otherwise the card and its divider line are hidden.
                if (owner.catid.equals(owner.cid) && item.getItem().getPoliticians_list().size() > 0) {
                    owner.rlHeads.setVisibility(View.VISIBLE);
                    owner.viewLine.setVisibility(View.VISIBLE);
                    owner.ivPhotos.setLayoutParams(params);
                    owner.tvNames.setText(item.getItem().getPoliticians_list().get(0).getP_name());
                    String place2 = item.getItem().getPoliticians_list().get(0).getPlace_name().replace("，", "、");
                    String[] places2 = place2.split("、");
                    String placeStr2 = "";
                    for (int i = 0; i < places2.length; i++) {
                        if (i == places2.length - 1) {
                            placeStr2 += places2[i];
                        } else {
                            placeStr2 += places2[i] + "\n";
                        }
                    }
                    owner.tvJobs.setText(placeStr2);
                    ImageLoaderUtils.displayRound(owner.getActivity(), owner.ivPhotos, item.getItem().getPoliticians_list().get(0).getP_image());
                    owner.pids=item.getItem().getPoliticians_list().get(0).getP_id();
                    owner.pnames=item.getItem().getPoliticians_list().get(0).getP_name();
                    item.getItem().getPoliticians_list().remove(0);
                    owner.rlHeads.setOnClickListener(new SubHeadClickListener(this));
                } else {
                    owner.rlHeads.setVisibility(View.GONE);
                    owner.viewLine.setVisibility(View.GONE);
                }
            } else {
                owner.rlHead.setVisibility(View.GONE);
            }
            // Runs whenever the response is non-null, so the grid shows whatever profiles remain
            // after the cards took theirs.
            owner.gvAdapter.replaceAll(item.getItem().getPoliticians_list());

        }
    }
}
