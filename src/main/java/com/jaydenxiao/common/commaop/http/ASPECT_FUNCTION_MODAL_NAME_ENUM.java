/*
 * Gives each constant a Chinese display label naming an app screen, a page section or a list item
 * layout. The constructor stores the label, and getName returns it.
 */
package com.jaydenxiao.common.commaop.http;

public enum ASPECT_FUNCTION_MODAL_NAME_ENUM {
    FUNCTION_MODAL_NAME_10001("首页"),
    FUNCTION_MODAL_NAME_11001("搜索"),
    FUNCTION_MODAL_NAME_12001("多彩拍"),
    FUNCTION_MODAL_NAME_12002("多彩拍-推荐"),
    FUNCTION_MODAL_NAME_12003("多彩拍-动态"),
    FUNCTION_MODAL_NAME_12004("多彩拍-关注"),
    FUNCTION_MODAL_NAME_12005("多彩拍-用户中心"),
    FUNCTION_MODAL_NAME_12006("多彩拍-用户中心-作品"),
    FUNCTION_MODAL_NAME_12007("多彩拍-用户中心-点赞"),
    FUNCTION_MODAL_NAME_13000("我的"),
    FUNCTION_MODAL_NAME_13001("我的-登录"),
    FUNCTION_MODAL_NAME_130010("我的-登录-快捷登录"),
    FUNCTION_MODAL_NAME_130011("我的-登录-账号登录"),
    FUNCTION_MODAL_NAME_13002("我的-注册"),
    FUNCTION_MODAL_NAME_13003("我的-注销"),
    FUNCTION_MODAL_NAME_13004("我的-绑定社交账号"),
    FUNCTION_MODAL_NAME_1000201("二级频道"),

    /**
     * The constants from here on label page sections and news item layouts rather than top-level
     * screens.
     */
    FUNCTION_MODAL_NAME_10003("轮播图"),
    FUNCTION_MODAL_NAME_10004("专栏"),
    FUNCTION_MODAL_NAME_10024("24小时热点列表"),
    FUNCTION_MODAL_NAME_18000("猜你喜欢列表"),
    FUNCTION_MODAL_NAME_14000("专题详情页"),
    /**
     * values() and ordinal() follow declaration order, not the numbers in the constant names, so
     * 15004 comes before 15003 here.
     */
    FUNCTION_MODAL_NAME_NEWS_TYPE_15001("普通的左文右图"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15002("图集newsType=2"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15004("图集newsType=4"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15003("多图文章"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15005("视频（大缩略图，可以点击播放）"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15051("单小缩略图的视频（客户端自定义）"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15006("音频"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15061("音频专辑大图"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15062("音频专辑左文右图"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15008("直播"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15009("专栏 (普通新闻资讯或专题组成)（list数据）"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15010("快讯栏 （list数据）"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15011("24小时热点"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15012("早新闻左图右文"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15013("晚新闻大图"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15014("问政专栏"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15015("专题专栏 单小图"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_15016("专题专栏 单大图"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_19999("专题分组列表--组标题item"),
    FUNCTION_MODAL_NAME_NEWS_TYPE_10999("新闻详情操作"),
    FUNCTION_MODAL_NAME_20001("报刊汇"),
    FUNCTION_MODAL_NAME_33001("信访举报"),
    FUNCTION_MODAL_NAME_30001("天眼问政"),
    FUNCTION_MODAL_NAME_40001("市州集群"),
    FUNCTION_MODAL_NAME_41001("新闻直播"),
    FUNCTION_MODAL_NAME_42001("电商直播"),
    FUNCTION_MODAL_NAME_50001("96811"),
    FUNCTION_MODAL_NAME_60001("推送通知"),
    FUNCTION_MODAL_NAME_70001("第三方平台跳转"),
    FUNCTION_MODAL_NAME_70002("第三方H5平台跳转"),
    /**
     * The lone semicolon closes the constant list, and the trailing comma before it is legal Java.
     */
    ;

    /**
     * Assigned only in the constructor; no shown code changes it afterwards.
     */
    private String name;

    ASPECT_FUNCTION_MODAL_NAME_ENUM(String name) {
        this.name = name;
    }

    /**
     * Returns the stored label, whereas the built-in name() returns the constant identifier, for
     * example FUNCTION_MODAL_NAME_10001.
     */
    public String getName() {
        return name;
    }
}
