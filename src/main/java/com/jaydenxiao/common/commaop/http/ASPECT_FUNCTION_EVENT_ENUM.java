/*
 * Enumerates analytics event kinds, each pairing a short lowercase code with a Chinese label.
 * getCode and getName are the only accessors, and nothing here maps a code back to a constant.
 */
package com.jaydenxiao.common.commaop.http;

public enum ASPECT_FUNCTION_EVENT_ENUM {

    FUNCTION_EVENT_BASE_APP_FIRST_OPEN("app_first_open", "第一次打开APP"),
    FUNCTION_EVENT_APP_VIEW("app_view", "APP使用时长"),
    FUNCTION_EVENT_ME_VIEW("me_view", "我的"),
    FUNCTION_EVENT_COMMON_MODULE_VIEW("module_view", "模块使用时长"),
    FUNCTION_EVENT_COMMON_SEARCH("search", "搜索"),
    FUNCTION_EVENT_COMMON_VIEW("view", "阅读"),
    FUNCTION_EVENT_COMMON_COMMENT("comment", "评论"),
    FUNCTION_EVENT_COMMON_REPLY_COMMENT("reply_comment", "回复评论"),
    FUNCTION_EVENT_COMMON_DEL_COMMENT("del_comment", "删除评论"),
    FUNCTION_EVENT_COMMON_LIKE("like", "点赞"),
    FUNCTION_EVENT_COMMON_CANCEL_LIKE("cancel_like", "取消点赞"),
    FUNCTION_EVENT_COMMON_FAVORITE("favorite", "收藏"),
    FUNCTION_EVENT_COMMON_CANCEL_FAVORITE("cancel_favorite", "取消收藏"),
    FUNCTION_EVENT_COMMON_SHARE("share", "分享"),
    FUNCTION_EVENT_COMMON_CANCEL_SHARE("cancel_share", "取消分享"),
    FUNCTION_EVENT_COMMON_REPORT("report", "举报"),
    FUNCTION_EVENT_COMMON_JPUSH_NOTICE("notice", "通知跳转"),
    FUNCTION_EVENT_COMMON_H5_JUMP("h5_jump", "H5跳转"),
    FUNCTION_EVENT_COMMON_SSM("ssm", "获取短信验证码"),

    /**
     * The ad codes stay distinct even where labels match: FUNCTION_EVENT_AD_SHARE and
     * FUNCTION_EVENT_COMMON_SHARE have the same label but carry ad_share and share.
     */
    FUNCTION_EVENT_AD_SHOW("ad_show", "曝光"),
    FUNCTION_EVENT_AD_CLICK("ad_click", "点击"),
    FUNCTION_EVENT_AD_SHARE("ad_share", "分享"),

    FUNCTION_EVENT_NEWS_CATEGORY_VIEW("category_view", "浏览频道"),
    FUNCTION_EVENT_NEWS_CATEGORY_MODIFY_ADD("category_add", "修改频道-新增"),
    FUNCTION_EVENT_NEWS_CATEGORY_MODIFY_DEL("category_del", "修改频道-删除"),
    FUNCTION_EVENT_NEWS_VOICE_READ("voice_read", "语音播报"),
    FUNCTION_EVENT_NEWS_AUDIO_PLAY("audio_play", "音频播放"),
    FUNCTION_EVENT_NEWS_VIDEO_PLAY("video_play", "视频播放"),

    FUNCTION_EVENT_PAPER_VIEW("paper_view", "浏览某报纸/刊物"),
    FUNCTION_EVENT_PAPER_SHARE("paper_share", "分享某报纸/刊物"),
    /**
     * It is grouped with the paper events, but its code is news_share.
     */
    FUNCTION_EVENT_PAPER_SHARE_DETAIL("news_share", "分享某文章"),


    /**
     * path_view is the code of both this constant and FUNCTION_EVENT_UGC_PATH_VIEW, so a code
     * alone does not pick out one constant, and any lookup by code has to choose between them.
     */
    FUNCTION_EVENT_ASK_PATH_VIEW("path_view", "问政栏目使用时长"),
    FUNCTION_EVENT_ASK_ADD("ask_add", "提问"),

    FUNCTION_EVENT_UGC_PATH_VIEW("path_view", "创作中心的时间"),
    FUNCTION_EVENT_UGC_FOLLOW("follow", "关注拍客"),
    FUNCTION_EVENT_UGC_UNFOLLOW("unfollow", "取消关注拍客"),
    FUNCTION_EVENT_UGC_PUBLISH("publish", "发布视频"),

    FUNCTION_EVENT_UGC_DEL_FANS("del_fans", "移除粉丝"),
    FUNCTION_EVENT_UGC_DELETE("delete", "删除"),
    FUNCTION_EVENT_SHOPPING_PURCHASE("purchase", "下单"),
    /**
     * The lone semicolon ends the constant list so that the fields and constructor can follow.
     */
    ;
    private String code;
    private String name;

    ASPECT_FUNCTION_EVENT_ENUM(String code, String name) {
        this.code = code;
        this.name = name;
    }
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
