/*
 * Declares the Retrofit HTTP contract for the app's news backend. Each method binds one relative
 * path under appAPI/ to a GET or POST and returns an RxJava 1 Observable of HttpResult wrapping a
 * typed payload. The interface holds no state. Signed-in requests carry the user's token only
 * through an explicit "token" header argument, so callers must pass it on every call. Paged
 * content usually comes in pairs: a refresh call returns a container bean such as NewsInfo, and a
 * "more" call takes a page number and returns a bare list of NewsInfo.ListEntity. Many paths embed
 * act/op query pairs directly, and any declared @Query values are appended after them.
 */
package gzrb.gzdis.gov.api;

import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.AddReplyinfo;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.bean.HttpResult;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.MorningNewsInfo;
import gzrb.gzdis.gov.bean.MyCollectInfo;
import gzrb.gzdis.gov.bean.MyCommentInfo;
import gzrb.gzdis.gov.bean.MyHistoryInfo;
import gzrb.gzdis.gov.bean.NewList24Top;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.PolicianDeatail;
import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.bean.PolicianPersonInfo;
import gzrb.gzdis.gov.bean.ReplyListInfo;
import gzrb.gzdis.gov.bean.SearchInfo;
import gzrb.gzdis.gov.bean.ServerBean;
import gzrb.gzdis.gov.bean.SpecialCategoryNewsInfo;
import gzrb.gzdis.gov.bean.ThirdLoginInfo;
import gzrb.gzdis.gov.bean.VersionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    //获取版本信息:
    @FormUrlEncoded
    @POST("appAPI/version-index.html")
    Observable<HttpResult<VersionInfo>> getVersonInfo(@Field("type") String type);

    //获取频道信息
    @GET("appAPI/nav-list.html")
    Observable<HttpResult<NewsChannelInfo>> getChannelInfo(@Query("versionCode") int versionCode  , @Query("cate_id") String cateId);
    /**
     * This overload requests the same nav-list.html path as the other getChannelInfo variants but
     * adds no query string. The request therefore has neither versionCode nor cate_id, and the
     * server gets to decide which defaults apply. It is the plainest form of the channel request,
     * and it returns the same NewsChannelInfo payload type. Callers that need version-aware
     * results must use one of the overloads that take versionCode instead. Any caller switching
     * between variants should expect that the server may answer differently when these keys are
     * absent.
     */
    @GET("appAPI/nav-list.html")
    Observable<HttpResult<NewsChannelInfo>> getChannelInfo();

    /**
     * This middle variant of getChannelInfo sends only the versionCode query parameter. It sits
     * between the no-argument overload and the two-argument overload that also passes cate_id. The
     * server receives the client version but no category filter, and the response type is the same
     * NewsChannelInfo wrapped in HttpResult. Because Java resolves the overload by its argument
     * list, passing an int alone selects this method. Passing an int together with a String
     * selects the overload that also adds cate_id to the URL.
     */
    @GET("appAPI/nav-list.html")
    Observable<HttpResult<NewsChannelInfo>> getChannelInfo(@Query("versionCode") int versionCode);


    //按栏目id获取频道信息
    @GET("appAPI/nav-list.html")
    Observable<HttpResult<NewsChannelInfo>> getChannelInfoByCateId(@Query("cate_id") String id);

    //获取所有城市频道
    @GET("appAPI/index.php?act=nav&op=getcity")
    Observable<HttpResult<ArrayList<NewsChannelInfo.CategoryListEntity>>> getAllCityChannelInfos();

    //获取所在城市的区镇频道
    @GET("appAPI/index.php?act=nav&op=getcity")
    Observable<HttpResult<ArrayList<NewsChannelInfo.CategoryListEntity>>> getLocationCityTownChannelInfos(@Query("city") String city);


    //保存频道信息
   @FormUrlEncoded
   @POST("appAPI/nav-uplist.html")
   Observable<HttpResult<Object>> savaMyChannelInfo(@Header("token") String token, @Field("navs") String navs);

    //获取我的频道信息
    @GET("appAPI/nav-mylist.html")
    Observable<HttpResult<NewsChannelInfo>> getMyChannelInfo(@Header("token") String token,@Query("city") String City,@Query("versionCode") int versionCode);

    //普通频点刷新列表
    @GET("appAPI/index.php?act=news&op=getCatePageList")
    Observable<HttpResult<NewsInfo>> getNewsRefreshList(@Query("cate_id") String cateId, @Query("versionCode")int versionCode);

    //天眼号频点刷新列表
    @GET("appAPI/news-getCatePage.html")
    Observable<HttpResult<NewsInfo>> getTianyanNoNewsRefreshList(@Header("token") String token, @Query("cate_id") String cateId ,@Query("type") String type, @Query("versionCode")int versionCode);


    //普通频点更多数据
    @GET("appAPI/index.php?act=news&op=getCatePageList")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getNewsMoreList(@Query("cate_id") String cateId,@Query("page") int page,@Query("versionCode")int versionCode);

    //天眼号频点更多数据
    @GET("appAPI/index.php?act=news&op=getList")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getTyhaoArticleList(@Header("token") String token, @Query("cate_id") String cateId,@Query("type") String type, @Query("page") int page, @Query("page_size") int pageSize, @Query("versionCode")int versionCode);


    //获取专题内容信息
    @GET("appAPI/special-index.html?")
    Observable<HttpResult<NewsInfo>> getSpecialRefreshList(@Query("special_id") String specialId);
    //专题列表 加载更多(更多专题排除分类标题包含的新闻)
    @GET("appAPI/index.php?act=special_latest&op=not_category_news")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getSpeciailMoreList(@Query("sid")String sid, @Query("page") int page,@Query("size") int size);



    //专题首页数据
    @GET("appAPI/index.php?act=special_latest&op=index")
    Observable<HttpResult<SpecialCategoryNewsInfo>> getSpecialCategoryRefreshList(@Query("sid")String sid);

    //获取第2..n页的列表数据  专题分类
    @GET("appAPI/index.php?act=special_latest&op=category_news")
    Observable<HttpResult<NewsInfo>> getSpecialCategoryDetailMoreList(@Query("category_id")String categoryId, @Query("page") int page);



    //直播刷新列表
    @GET("appAPI/live-getCatePage.html")
    Observable<HttpResult<NewsInfo>> getLievRefreshList();
    //直播更多数据
    @GET("appAPI/live-getList.html")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getLiveMoreList( @Query("page") int page);

    //获取相关推荐
    @GET("appAPI/index.php?act=news&op=getLike")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getGuesLikeList(@Query("news_id") String id, @Query("versionCode") int versionCode);
    //获取详情
    @GET("appAPI/index.php?act=news&op=get_news_info")
    Observable<HttpResult<NewsDetailInfo>> getNewsDeatail(@Header("token") String token,@Query("news_id") String id);
    //获取新闻正文内容
    @GET("appAPI/index.php?act=news&op=getNewsContent")
    Observable<HttpResult<Object>> getNewInfoDetailContent(@Query("news_id") String id);
    //获取音频新闻列表刷新数据
    @GET("appAPI/index.php?act=album&op=package")
    Observable<HttpResult<NewsInfo>> getAudioNewsRefreshList(@Query("cate_id")String cate_id);

    /**
     * This is the paging counterpart of getAudioNewsRefreshList. The refresh call uses op=package
     * and returns a full NewsInfo container, while this call uses op=getRadioList and returns only
     * a list of ListEntity items for the requested page. Both calls key on the same cate_id, so a
     * caller keeps that id and increases page to load further entries. No page_size parameter is
     * sent, which leaves the number of items per page to the server.
     */
    @GET("appAPI/index.php?act=album&op=getRadioList")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getAudioNewsMoreList(@Query("cate_id")String cate_id, @Query("page")int page);

    //新闻和广播列表
    @GET("appAPI/news-getList.html")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getNewsAndBroadcastRefreshList(@Query("cate_id") String cateId, @Query("versionCode")int versionCode, @Query("page") int page, @Query("page_size")int pageSize);





    //获取频道列表里面音频列表
    @GET("appAPI/news-getList.html")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getMusicList(@Query("cate_id")String cateId,@Query("page")int page, @Query("page_size")int pageSize);


    //收藏列表数据
    @GET("appAPI/index.php?act=member&op=get_collect_list")
    Observable<HttpResult<MyCollectInfo>> getMyCollect(@Header("token") String token, @Query("page") int page, @Query("page_size") int pageSize);
    //添加收藏
    @FormUrlEncoded
    @POST("appAPI/index.php?act=like&op=add_collection")
    Observable<HttpResult<Object>> collect(@Header("token") String token, @Field("news_id") String newId);

    //取消收藏
    @FormUrlEncoded
    @POST("appAPI/index.php?act=like&op=off_collection")
    Observable<HttpResult<Object>> cancleCollect(@Header("token") String token, @Field("news_id") String newId);

    //删除收藏
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=delcollect")
    Observable<HttpResult<Object>> deleteMyCollect(@Header("token") String token, @Field("id") String ids);
    //获取历史记录
    @GET("appAPI/index.php?act=member&op=member_news_list")
    Observable<HttpResult<MyHistoryInfo>> getMyHistory(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    //清楚我的历史记录
    @GET("appAPI/index.php?act=member&op=delhistory")
    Observable<HttpResult<Object>> deleteHistory(@Header("token") String token);

    //获取我的评论
    @GET("appAPI/index.php?act=member&op=get_member_comment")
    Observable<HttpResult<MyCommentInfo>> getMyComment(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    //删除我的评论
    @GET("appAPI/comment-delete.html")
    Observable<HttpResult<Object>> deleteComment(@Header("token") String token,@Query("id") String id);

    //搜索结果列表
    @GET("appAPI/search-post.html")
    Observable<HttpResult<SearchInfo>> getSearchList(@Query("kw") String kw,@Query("page") int page,@Query("version") int version);

    //点赞和取消点赞
    @FormUrlEncoded
    @POST("appAPI/index.php?act=like&op=off_like")
    Observable<HttpResult<Object>> cancleNewsLike(@Header("token") String token,  @Field("type") String type,@Field("news_id") String id);
    /**
     * This method posts to the same off_like endpoint as cancleNewsLike and sends the same type
     * and news_id fields. It also adds nc_id, which carries the comment id. The server can
     * therefore tell that the like being withdrawn belongs to a comment inside that article rather
     * than to the article itself. The caller supplies both the news id and the comment id, and the
     * type value is forwarded to the server unchanged.
     */
    @FormUrlEncoded
    @POST("appAPI/index.php?act=like&op=off_like")
    Observable<HttpResult<Object>> cancleCommentLike(@Header("token") String token,  @Field("type") String type,@Field("news_id") String id, @Field("nc_id") String commentId);

    /**
     * This method adds a like to a comment by posting to post_like with type, news_id and nc_id.
     * It mirrors cancleCommentLike, which sends the same fields to off_like to undo the like. The
     * token header identifies the user who gives the like, and the same comment id must be used
     * for both directions. The result type is HttpResult<Object>, so any payload the server
     * returns is not mapped to a specific bean.
     */
    @FormUrlEncoded
    @POST("appAPI/index.php?act=like&op=post_like")
    Observable<HttpResult<Object>> commentLike(@Header("token") String token,  @Field("type") String type,@Field("news_id") String id, @Field("nc_id") String commentId);

    /**
     * This method likes an article by posting type and news_id to post_like without any nc_id
     * field. Leaving out nc_id is the only difference from commentLike on the same endpoint, and
     * it makes the like target the article itself. cancleNewsLike sends the same two fields to
     * off_like to withdraw the like again.
     */
    @FormUrlEncoded
    @POST("appAPI/index.php?act=like&op=post_like")
    Observable<HttpResult<Object>> newsLike(@Header("token") String token,  @Field("type") String type,@Field("news_id") String id);

    //获取评论
    @GET("appAPI/index.php?act=comment&op=getlist")
    Observable<HttpResult<CommentInfo>> getCommentList(@Header("token") String token, @Query("news_id") String id, @Query("page") int page);

    //添加评论
    @FormUrlEncoded
    @POST("appAPI/index.php?act=comment&op=post")
    Observable<HttpResult<AddComemntInfo>> comment(@Header("token") String token, @Field("news_id") String id, @Field("nc_content") String content);


    //添加评论的回复评论
    @FormUrlEncoded
    @POST("appAPI/index.php?act=comment&op=post")
    Observable<HttpResult<AddReplyinfo>> reply(@Header("token") String token, @Field("news_id") String id,@Field("pid") String pid, @Field("nc_content") String content);

    //获取评论的回复评论列表
    @GET("appAPI/index.php?act=comment&op=reply_list")
    Observable<HttpResult<ReplyListInfo>> getReplyList(@Header("token") String token,@Query("news_id") String id,@Query("nc_id") String nc_id,@Query("page") int page);



    //提交意见反馈
    @FormUrlEncoded
    @POST("appAPI/index.php?act=feedback&op=post_feedback")
    Observable<HttpResult<Object>> submitFeedback(@Header("token") String token , @Field("nc_id") String nc_id, @Field("nickname") String user_name, @Field("content") String feedback_content, @Field("mobile") String mobile);

    //修改个人信息
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=edit_member")
    Observable<HttpResult<Object>> editInfo(@Header("token") String token, @Field("sex") String userInfoId, @Field("nickname") String nickname, @Field("birthday") String high, @Field("address") String address);


    //头像修改
    @Multipart
    @POST("appAPI/index.php?act=member&op=edit_via")
    Observable<HttpResult<Object>> uploadAvatar(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    //启动广告页
    @GET("appAPI/index.php?act=ad&op=startPlus")
    Observable<HttpResult<AdvertiseBean>> getAdvertise();

    //获取视频返回参数
    @GET("appAPI/index.php?act=score&op=add_video_score")
    Observable<HttpResult<Object>> getVideoParameters(@Header("token") String token, @Query("news_id") String news_id, @Query("type") String type);

    //首屏获取24小时新闻列表
    @GET("appAPI/index.php?act=special_column&op=index")
    Observable<HttpResult<NewList24Top>> getHot24List(@Query("special_column_id") String special_column_id);

    //晚间晨间新闻详情列表
    @GET("appAPI/index.php?act=morning_evening_news&op=getMeNewsList")
    Observable<HttpResult<MorningNewsInfo>> getMorgetMorningAndNightList (@Query("me_news_id") String status);



    //获取专题新闻列表
    @GET("appAPI/index.php?act=news&op=getSpecialNewsList")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getDateLiveList(@Query("page") int page,@Query("special_ids") String special_ids);




    //获取电视台左侧频道名称或者电视台的内容 (刷新和加载更多查询参数都是page)
    @GET("appAPI/index.php?act=television&op=getList")
    Observable<HttpResult<NewsInfo>> getTvStationChannelsOrTvStationContentList(@Header("token") String token, @Query("cate_id") String cate_id, @Query("versionCode")int versionCode, @Query("page")int page, @Query("page_size")int page_size);
    @GET("appAPI/index.php?act=television&op=getList")
    Observable<HttpResult<NewsInfo>> getTvStationChannelsOrTvStationContentList( @Query("cate_id") String cate_id, @Query("versionCode")int versionCode, @Query("page")int page, @Query("page_size")int page_size);

    //分享前获取创建第三方分享新闻
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=add_share")
    Observable<HttpResult<Object>> share(@Header("token") String token, @Field("news_id") String newId);

    //点击关注or取消 关注天眼号
    @GET("appAPI/index.php?act=tyhao&op=operationTyhao")
    Observable<HttpResult<Object>>  getWithFocusTianyanNo(@Header("token") String token, @Query("tyh_id") String tyh_id,@Query("type") String type);

    //关注or取消关注天眼号
    @GET("appAPI/index.php?act=tyhao&op=operationTyhao")
    Observable<HttpResult<Object>> attentionEye(@Header("token") String token, @Query("tyh_id") String tyh_id, @Query("type") String type);



    //获取举报服务器信息
    @GET("appAPI/index.php?act=setting&op=getReportUrl")
    Observable<HttpResult<ServerBean>>  getDoReportServerInfo();



    //tyhao接口
    //1.获取tyhao页面的所有信息
    @GET("appAPI/index.php?act=tyhao&op=getTyhaoList")
    Observable<HttpResult<ArrayList<EyeNumberList.EyeNumber>>> getAllEyeInfoList(@Header("token") String token, @Query("tyh_name") String tyh_name, @Query("page") int page, @Query("page_size") int page_size);
    //2.获取tyhao 即天眼号 详细信息的文章目录(带头部)
    @GET("appAPI/index.php?act=tyhao&op=getTyhaoHomeData")
    Observable<HttpResult<EyeNumberList.EyeNumber>> getEyeInfo(@Header("token") String token, @Query("tyh_id") String tyhId);
    //3.获取tyhao的内容(不带头部)
    @GET("appAPI/index.php?act=tyhao&op=getTyhaoNewsList")
    Observable<HttpResult<ArrayList<NewsInfo.ListEntity>>> getAllEyeNews(@Query("tyh_id") String tyh_id, @Query("page") int page, @Query("page_size") int page_size);

    //获取政务信息
    @GET("appAPI/index.php?act=news&op=getBusinessInvList")
    Observable<HttpResult<NewsInfo>> getBusinessInvList(@Query("cate_id")String cate_id,@Query("page")int page,@Query("versionCode")int versionCode);

    //获取专辑音频列表
    @GET("appAPI/index.php?act=album&op=getAudioList")
    Observable<HttpResult<List<NewsInfo.ListEntity>>> getAlbumAudioInfoList(@Query("album_id")String albumId, @Query("page")int page);
    //获取应用主题
    @GET("appAPI/index.php?act=version&op=theme")
    Observable<HttpResult<Object>> getOnlyKeyChangeAppGaryWhiteThemeInfo();

    //绑定设备
    @GET("appAPI/index.php?act=member&op=bin_device")
    Observable<HttpResult<Object>> bindDevice(@Header("token") String token, @Query("device_id") String deviceId);

    //搜索关键字 列表
    @GET("appAPI/search-lenovo.html")
    Observable<HttpResult<List<String>>> getSearchKeyList(@Query("kw") String kw);

    //搜索热词 列表
    @GET("appAPI/search-hot.html")
    Observable<HttpResult<List<String>>> getSearchHotList();




    //政务详情
    @GET("appAPI/index.php?act=politicians&op=info")
    Observable<HttpResult<PolicianDeatail>> getPolicianDetailInfo(@Query("id") String id, @Query("page") int page, @Query("versionCode") int versionCode);
    //政务人物简历
    @GET("appAPI/index.php?act=politicians&op=resume_view")
    Observable<HttpResult<PolicianPersonInfo>> getPolicianPersonInfo(@Query("id") String id);



    //政务主页
    @GET("appAPI/index.php?act=politicians&op=index")
    Observable<HttpResult<PolicianInfo>> getPolicianInfo(@Query("type_id") String type_id);

    //手机号快捷登录
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=quick_login")
    Observable<HttpResult<LoginInfo>> quicklogin(@Field("mobile") String mobile);

    //第三方登录
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=third_login")
    Observable<HttpResult<ThirdLoginInfo>> thirdLogin(@Field("type") String type, @Field("openid") String openid);

    //注册
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=register")
    Observable<HttpResult<LoginInfo>> register(@Field("mobile") String mobile, @Field("password") String password,
                                               @Field("repassword") String repassword, @Field("invitation_code") String invitationCode);

    //找回密码
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=forget_password")
    Observable<HttpResult<LoginInfo>> forget(@Field("mobile") String mobile, @Field("password") String password,
                                             @Field("repassword") String repassword);

    //第三方登录后绑定手机
    @FormUrlEncoded
    @POST("appAPI/index.php?act=member&op=bind_mobile")
    Observable<HttpResult<LoginInfo>> bindPhone(@Field("type") String type, @Field("openid") String openid, @Field("mobile") String mobile,
                                                @Field("nickname") String nickname, @Field("head") String head);
}
