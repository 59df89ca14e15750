package gzrb.gzdis.gov.api;

import gzrb.gzdis.gov.bean.HttpResult;
import gzrb.gzdis.gov.bean.JsonBeanNet;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.UserCenterInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

//生活类接口
public interface CommeService {

    /**
     * 账号注销接口
     * @param token
     * @param mobile
     * @return
     */
    @POST("member/account/freeze-account-for-app")
    @FormUrlEncoded
    Observable<HttpResult<Object>> logAccountOff(@Header("Authorization") String token, @Field("mobile") String mobile);

    /**
     * 账号注销验证码接口
     * @param token
     * @param mobile
     * @param sms_code
     * @return
     */
    @POST("member/account/freeze-account")
    @FormUrlEncoded
    Observable<HttpResult<Object>> logOutSMSOff(@Header("TOKEN") String token, @Field("mobile") String mobile, @Field("sms_code") String sms_code);

    /**
     * 登录接口
     * @param app_identity
     * @param mobile
     * @param password
     * @param verify_code
     * @param tmp_token
     * @return
     */
    @POST("member/do/login")
    @FormUrlEncoded
    Observable<HttpResult<LoginInfo>> logInAccount(@Field("app_identity") String app_identity, @Field("mobile") String mobile, @Field("password") String password, @Field("verify_code") String verify_code, @Field("tmp_token") String tmp_token);

    /**
     * 获取登录公钥接口
     * @param app_identity
     * @return
     */
    @POST("public/config")
    @FormUrlEncoded
    Observable<HttpResult<Object>> getRsaPublicKeyFromServer(@Field("app_identity") String app_identity);

    /**
     * 地址查询接口
     * @param token
     * @param parent_id
     * @param app_identity
     * @return
     */
    @POST("extension/gps/get-area")
    @FormUrlEncoded
    Observable<HttpResult<List<JsonBeanNet>>> queryLoacationAddr(@Header("TOKEN") String token, @Field("parent_id") int parent_id,
                                                                 @Field("app_identity") String app_identity);

    /**
     * 查询用户中心信息接口
     * @param token
     * @param app_identity
     * @return
     */
    @POST("member/profile/load")
    @FormUrlEncoded
    Observable<HttpResult<UserCenterInfo>> getUserCenterlInfo(@Header("TOKEN") String token,@Field("app_identity") String app_identity);

    /**
     * 保存用户信息接口
     * @param token
     * @param nickname
     * @param realname
     * @param gender
     * @param birthday
     * @param city_region
     * @return
     */
    @POST("member/profile/save")
    @FormUrlEncoded
    Observable<HttpResult<Object>> saveUserCenterInfo(@Header("TOKEN") String token, @Field("nickname") String nickname,
                                                      @Field("realname") String realname, @Field("gender") int gender,
                                                      @Field("birthday") String birthday, @Field("city_region") String city_region);

    /**
     * 用户头像上传
     * @param token
     * @param uriMap
     * @return
     */
    @POST("member/profile/upload-avatar")
    @Multipart
    Observable<HttpResult<Object>> uploadUserHearImg(@Header("TOKEN") String token, @PartMap Map<String, RequestBody> uriMap);


}
