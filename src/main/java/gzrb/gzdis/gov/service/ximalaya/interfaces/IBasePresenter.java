/*
 * Contract for a presenter that lets views register and unregister callback objects of type T.
 */
package gzrb.gzdis.gov.service.ximalaya.interfaces;

public interface IBasePresenter<T> {
    /**
     * 注册UI通知接口
     */
    void registerViewCallback(T viewCallBack);

    /**
     * 取消注册,解绑,注销
     */
    void unRegisterViewCallback(T viewCallBack);

}
