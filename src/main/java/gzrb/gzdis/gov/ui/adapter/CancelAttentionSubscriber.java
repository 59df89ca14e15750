/*
 * Handles the unfollow reply. Any non-null reply is shown as a toast and taken as done: the follow
 * button returns and the item's is_subscribe becomes "0". Completion and errors are ignored.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.view.View;
import android.widget.Toast;

import rx.Subscriber;

class CancelAttentionSubscriber extends Subscriber<Object> {

    private final CancelAttentionClickListener listener;

    CancelAttentionSubscriber(CancelAttentionClickListener cancelAttentionClickListener) {
        this.listener=cancelAttentionClickListener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        // Unlike AttentionSubscriber, the reply text is not checked, so even an empty reply
        // changes the row's state.
        if (o==null){
            return;
        }else {
            Toast.makeText(listener.adapter.context, o.toString(), Toast.LENGTH_SHORT).show();
            listener.vh.btNoAttention.setVisibility(View.VISIBLE);
            listener.vh.btAttention.setVisibility(View.INVISIBLE);
            listener.adapter.list.get(listener.position).setIs_subscribe("0");
        }
    }
}
