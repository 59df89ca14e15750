/*
 * Opens the detail screen for the second highlighted profile card, using pids and pnames, which
 * the list subscriber stores on the fragment when it fills that card.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import gzrb.gzdis.gov.ui.activity.news.PoliticiansDeatilActivity;

class SubHeadClickListener implements View.OnClickListener {
    final PoliticiansListSubscriber subscriber;

    SubHeadClickListener(PoliticiansListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        PoliticiansDeatilActivity.startAction(subscriber.owner.getActivity(), subscriber.owner.pids,subscriber.owner.pnames);
    }
}
