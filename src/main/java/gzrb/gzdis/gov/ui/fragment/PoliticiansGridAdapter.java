/*
 * Fills each grid cell with a profile's round photo and name, and wires a click on the cell to
 * that profile's detail screen. The photo size is derived from the screen width so that three
 * columns fit across.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.utils.CommonAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.ViewHolders;

import java.util.List;

class PoliticiansGridAdapter extends CommonAdapter<PolicianInfo.ItemEntity.PoliticiansListEntity> {
    final PoliticiansFragment owner;

    PoliticiansGridAdapter(PoliticiansFragment owner, Context context, List<PolicianInfo.ItemEntity.PoliticiansListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolders holder, final PolicianInfo.ItemEntity.PoliticiansListEntity info) {
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        // Width is one third of the screen width minus 52dp, and height is 1.5 times that, using
        // integer division. For example, at 1080px wide and 3x density: (1080-156)/3 = 308, then
        // 308*3/2 = 462.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((DensityUtil.getScreenMetrics(owner.getActivity()).x - DensityUtil.dip2px(owner.getActivity(), 52)) / 3, (DensityUtil.getScreenMetrics(owner.getActivity()).x - DensityUtil.dip2px(owner.getActivity(), 52)) / 3 * 3 / 2);
        // The 10dp right margin separates neighbouring photos in the row.
        params.setMargins(0, 0, DensityUtil.dip2px(owner.getActivity(), 10), 0);
        ivPhoto.setLayoutParams(params);
        ImageLoaderUtils.displayRound(owner.getActivity(), ivPhoto, info.getP_image());
        holder.setText(R.id.tv_name, info.getP_name());
        holder.setOnClickListener(R.id.rl_item, new PoliticianClickListener(this,info));
    }


}
