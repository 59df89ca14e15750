/*
 * Opens the detail screen for one grid cell. The adapter creates one instance per bound cell, and
 * that instance holds that cell's entity, so the id and name are fixed when the cell is bound.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.ui.activity.news.PoliticiansDeatilActivity;

class PoliticianClickListener implements View.OnClickListener {
    final PoliticiansGridAdapter adapter;
    final PolicianInfo.ItemEntity.PoliticiansListEntity info;

    PoliticianClickListener(PoliticiansGridAdapter adapter, PolicianInfo.ItemEntity.PoliticiansListEntity info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The adapter's owning fragment is used only to get the host activity for starting the
        // screen.
        PoliticiansDeatilActivity.startAction(adapter.owner.getActivity(), info.getP_id(), info.getP_name());
    }
}
