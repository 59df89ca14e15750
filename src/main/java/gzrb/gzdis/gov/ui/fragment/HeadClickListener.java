/*
 * Opens the politician detail screen for the main header card, using the id and name that the list
 * subscriber stored on the fragment.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import gzrb.gzdis.gov.ui.activity.news.PoliticiansDeatilActivity;

class HeadClickListener implements View.OnClickListener {
    final PoliticiansListSubscriber subscriber;

    HeadClickListener(PoliticiansListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        // pid and pname are read when the click happens, so the screen shows whichever profile the
        // latest list response put in the header card.
        PoliticiansDeatilActivity.startAction(subscriber.owner.getActivity(), subscriber.owner.pid,subscriber.owner.pname);
    }
}
