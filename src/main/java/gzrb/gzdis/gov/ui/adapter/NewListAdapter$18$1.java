/*
 * Receives the reply to the live-video request started by NewListAdapter$18: an error only hides
 * the loading dialog, a non-null result shows a fixed toast through the outer adapter's context,
 * and completion does nothing.
 */
package gzrb.gzdis.gov.ui.adapter;

import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.ToastUtil;

import rx.Subscriber;

class NewListAdapter$18$1 extends Subscriber<Object> {
    final NewListAdapter$18 this$1;

    NewListAdapter$18$1(NewListAdapter$18 adapter18) {
        this.this$1 = adapter18;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogShow.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        if (o != null) {
            ToastUtil.getInstance().showToast(this.this$1.this$0.context, "观看直播，积分加1");
        }
    }
}
