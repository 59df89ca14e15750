/*
 * Switches the selected post tab. On a click whose post id differs from catid, it stores the new
 * id, restyles every tab in tvList so that only the clicked one is highlighted, shows loading, and
 * requests that post's profile list.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import gzrb.gzdis.gov.R;

class TypeTabClickListener implements View.OnClickListener {
    final TypeListSubscriber subscriber;
    /**
     * Index into owner.list and owner.tvList; both lists are filled in the same loop iteration, so
     * the index means the same tab in each.
     */
    final int pos;
    TypeTabClickListener(TypeListSubscriber subscriber, int pos) {
        this.subscriber = subscriber;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        if (subscriber.owner.catid != subscriber.owner.list.get(pos).getPost_id()) {
            subscriber.owner.catid = subscriber.owner.list.get(pos).getPost_id();
            for (int i = 0; i < subscriber.owner.tvList.size(); i++) {
                if (i == pos) {
                    subscriber.owner.tvList.get(i).setTextColor(subscriber.owner.getActivity().getResources().getColor(R.color.bg_white));
                    subscriber.owner.tvList.get(i).setBackgroundResource(R.drawable.shape_politcians_head_red);
                } else {
                    subscriber.owner.tvList.get(i).setTextColor(subscriber.owner.getActivity().getResources().getColor(R.color.text_red));
                    subscriber.owner.tvList.get(i).setBackgroundResource(R.drawable.shape_politcians_head);
                }
            }
            // The loading tip stays up until PoliticiansListSubscriber calls stopLoading on a
            // response or an error.
            subscriber.owner.showLoading(subscriber.owner.loadedTip);
            subscriber.owner.getListInfo();
        }
    }
}
