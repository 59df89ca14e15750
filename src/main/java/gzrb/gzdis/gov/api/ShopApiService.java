/*
 * Retrofit interface for shop endpoints served by a single api.php script, where the m and a query
 * parameters select the action. Each method returns an rx Observable of the HttpResult envelope.
 */
package gzrb.gzdis.gov.api;

import gzrb.gzdis.gov.bean.CarNum;
import gzrb.gzdis.gov.bean.HotGoods;
import gzrb.gzdis.gov.bean.HttpResult;
import gzrb.gzdis.gov.bean.ShopIndex;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 类描述:网络请求的请求方法
 */
public interface ShopApiService {
    /**
     * Posts mobile and token as form fields, while getCarNum sends its token as a header instead.
     */
    @FormUrlEncoded
    @POST("api.php?m=index&a=reg")
    Observable<HttpResult<Object>> regist(@Field("mobile") String mobile,@Field("token") String token);
    /**
     * 获取首页商城首页数据
     */
    @GET("api.php?m=index&a=index")
    Observable<HttpResult<ShopIndex>> getShopIndex();

    /**
     * 获取更多热门商品
     */
    @GET("api.php?m=index&a=morehot")
    Observable<HttpResult<HotGoods>> getHotList(@Query("page") int page);

    /**
     * 获取购物车商品数量
     */
    @GET("api.php?m=index&a=cart")
    Observable<HttpResult<CarNum>> getCarNum(@Header("token") String token);
}
