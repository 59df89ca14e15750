/*
 * Lists module, source, ad-placement, open-type, playback-mode and constant keys as code and
 * Chinese label pairs. getValue returns the code, getName returns the label, and getModuleStr
 * picks one of the two by its flag.
 */
package com.jaydenxiao.common.commaop.http;

public enum ASPECT_FUNCTION_MODAL_ENUM {

    FUNCTION_MODAL_BASIC("basic","基础"),
    FUNCTION_MODAL_NEWS("home","首页"),
    FUNCTION_MODAL_PAPER("paper","报刊汇"),
    FUNCTION_MODAL_XFJB("xfjb","信访举报"),
    FUNCTION_MODAL_SZJQ("szjq","市州集群"),

    //from source
    FROM_SOURCE_STYLE_1_SHARE_NET_PAGE("1","分享的网页"),
    /**
     * Codes 1 to 3 recur in the app-open and video-play groups below, so a code means something
     * only together with the group its caller expects.
     */
    FROM_SOURCE_STYLE_2_WEB_BROWSING("2","网站浏览"),
    FROM_SOURCE_STYLE_3_THIRD_APP("3","第三方APP"),
    FROM_SOURCE_STYLE_4_EYES_NEWS_APP("4","贵州纪检监察APP"),

    FUNCTION_MODAL_AD_TYPE_APP_OPEN_AD("app","开机广告"),
    FUNCTION_MODAL_AD_TYPE_APP_END_NEWS_AD("news","文末广告"),

    FUNCTION_APP_OPEN_TYPE_OPEN("1","用户打开APP唤醒"),
    FUNCTION_APP_OPEN_TYPE_WAKE_UP("2","用户从APP后台唤醒"),
    FUNCTION_APP_OPEN_TYPE_THIRD_JUMP("3","第三方平台跳转"),

    FUNCTION_MODAL_VIDEO_PLAY_TYPE_NORMAL("1","列表页播放"),
    FUNCTION_MODAL_VIDEO_PLAY_TYPE_SMALL_VIDEO("2","详情页播放"),
    FUNCTION_MODAL_VIDEO_PLAY_TYPE_FULL("3","全屏播放"),

    FUNCTION_MODAL_A_1("a1","新闻详情点击"),
    FUNCTION_MODAL_A_2("a2","报刊汇新闻详情点击"),
    FUNCTION_MODAL_B_1("b1","详情操作"),
    FUNCTION_MODAL_B_1_like("b1_like","详情操作-猜你喜欢"),
    FUNCTION_MODAL_B_1_special_column("b1_special_column","详情操作-专题套专栏"),

    FUNCTION_MODAL_B_1_F_MUSIC("b1_float_music","音频浮动窗"),
    FUNCTION_MODAL_C_1("c1","列表操作"),

    FUNCTION_MODAL_D_1("d1","报刊汇报刊选择"),
    FUNCTION_MODAL_E_1("e1","首页频道选择"),
    FUNCTION_MODAL_E_2("e2","云视听tab选择"),
    FUNCTION_MODAL_L_1("l1","模块持续时间"),
    FUNCTION_MODAL_E_3("e3","频道编辑"),

    FUNCTION_MODAL_F_1("f1","其他点击"),
    FUNCTION_MODAL_Z_1("z1","启动app"),
    FUNCTION_MODAL_Z_2("z2","退出app"),

    FUNCTION_MODAL_K_1("k1","96811服务点击"),

    FUNCTION_MODAL_J_1("j1","看广告"),
    FUNCTION_MODAL_J_2("j2","广告详情点击"),

    /**
     * This constant and FUNCTION_MODAL_S_1 share a label but have different codes, h1 and search.
     */
    FUNCTION_MODAL_H_1("h1","搜索"),

    FUNCTION_MODAL_G_0("g0", "多彩拍推荐"),
    FUNCTION_MODAL_G_1("g1", "多彩拍关注"),
    FUNCTION_MODAL_G_1001("g1001","多彩拍-拍客创作中心"),

    FUNCTION_MODAL_VIDEO_SMALL_PLAY("smallVideo","小视频"),
    FUNCTION_MODAL_S_1("search","搜索"),
    FUNCTION_MODAL_S_2("ask_search","问政搜索"),


    //constant
    FUNCTION_CONSTANT_SECOND_CATEGORY_ID("secondCategoryId","二级频道ID"),
    /**
     * Unlike the short module codes above, these codes are camel-case identifiers, and p_Id keeps
     * its mixed case.
     */
    FUNCTION_CONSTANT_GZZY_PERSON_ID("p_Id","贵州政要人员ID"),

    ;
    private String code;
    private String name;

    ASPECT_FUNCTION_MODAL_ENUM(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getValue() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * true gives the code and false the label; for FUNCTION_MODAL_NEWS that is home or 首页.
     */
    public String getModuleStr(boolean isCode) {
        return isCode ? code : name;
    }


}
