/*
 * Handles the follow request's reply. Only a reply containing one of the two success phrases is
 * shown as a toast; it also swaps the row's buttons and marks the item as followed. Completion,
 * errors and any other reply are ignored.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.view.View;
import android.widget.Toast;

import rx.Subscriber;

class AttentionSubscriber extends Subscriber<Object> {

    private final AttentionClickListener listener;

    AttentionSubscriber(AttentionClickListener attentionClickListener) {
        this.listener=attentionClickListener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
           // A null reply returns before toString is called on it.
           if (o==null||"".equals(o.toString())){
               return;
           }else if (o.toString().contains("关注成功")||o.toString().contains("积分加")){
               Toast.makeText(listener.adapter.context, o.toString(), Toast.LENGTH_SHORT).show();
               listener.vh.btNoAttention.setVisibility(View.INVISIBLE);
               listener.vh.btAttention.setVisibility(View.VISIBLE);
               // Writing "1" into the item keeps later getView binds and clicks in line with the
               // buttons just swapped.
               listener.adapter.list.get(listener.position).setIs_subscribe("1");
           }
    }
}
