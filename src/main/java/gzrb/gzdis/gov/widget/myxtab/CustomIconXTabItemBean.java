/*
 * Mutable holder describing one tab for CustomIconXtabLayout: its position, id, name, an image
 * given either as a URL string or as a local Drawable, and display flags. The layout replaces a
 * tab with an icon only when tabImagBgUrl is non-empty and isShowTextFlag is false. It loads the
 * image through Glide when isNetUrlFlag is true or no Drawable is set, and otherwise shows the
 * Drawable. Boolean fields default to false, so a bean with a URL and no flags set shows an icon
 * without text.
 */
package gzrb.gzdis.gov.widget.myxtab;

import android.graphics.drawable.Drawable;

public class CustomIconXTabItemBean {
    int position;
    String tabId;
    String tabName;
    /**
     * A non-empty value is what enables the icon at all, even when the picture itself comes from
     * tabImagBgRes.
     */
    String tabImagBgUrl;//图的url
    int tabImagBgWidth;
    int tabImagBgHeight;
    /**
     * When true, the layout loads the URL even if tabImagBgRes is also set.
     */
    boolean isNetUrlFlag;//标志 tabImagBgUrl 是否是一个网络地址
    /**
     * Used only when isNetUrlFlag is false and this is non-null; otherwise the URL is loaded.
     */
    Drawable tabImagBgRes;//本地的图
    /**
     * True keeps the normal text tab and skips the icon entirely.
     */
    boolean isShowTextFlag;//是否显示文字

    String extStr1;
    String extStr2;
    String extStr3;


    public boolean getIsShowTextFlag() {
        return isShowTextFlag;
    }

    public void setShowTextFlag(boolean showTextFlag) {
        isShowTextFlag = showTextFlag;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabImagBgUrl() {
        return tabImagBgUrl;
    }

    public void setTabImagBgUrl(String tabImagBgUrl) {
        this.tabImagBgUrl = tabImagBgUrl;
    }

    public int getTabImagBgWidth() {
        return tabImagBgWidth;
    }

    public void setTabImagBgWidth(int tabImagBgWidth) {
        this.tabImagBgWidth = tabImagBgWidth;
    }

    public int getTabImagBgHeight() {
        return tabImagBgHeight;
    }

    public void setTabImagBgHeight(int tabImagBgHeight) {
        this.tabImagBgHeight = tabImagBgHeight;
    }

    public boolean getIsNetUrlFlag() {
        return isNetUrlFlag;
    }

    public void setNetUrlFlag(boolean netUrlFlag) {
        isNetUrlFlag = netUrlFlag;
    }

    public Drawable getTabImagBgRes() {
        return tabImagBgRes;
    }

    public void setTabImagBgRes(Drawable tabImagBgRes) {
        this.tabImagBgRes = tabImagBgRes;
    }

    public String getExtStr1() {
        return extStr1;
    }

    public void setExtStr1(String extStr1) {
        this.extStr1 = extStr1;
    }

    public String getExtStr2() {
        return extStr2;
    }

    public void setExtStr2(String extStr2) {
        this.extStr2 = extStr2;
    }

    public String getExtStr3() {
        return extStr3;
    }

    public void setExtStr3(String extStr3) {
        this.extStr3 = extStr3;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so a null prints as 'null'. The Drawable is
        // printed through its own toString.
        final StringBuffer sb = new StringBuffer("CustomIconXTabItemBean{");
        sb.append("position=").append(position);
        sb.append(", tabId='").append(tabId).append('\'');
        sb.append(", tabName='").append(tabName).append('\'');
        sb.append(", tabImagBgUrl='").append(tabImagBgUrl).append('\'');
        sb.append(", tabImagBgWidth=").append(tabImagBgWidth);
        sb.append(", tabImagBgHeight=").append(tabImagBgHeight);
        sb.append(", isNetUrlFlag=").append(isNetUrlFlag);
        sb.append(", tabImagBgRes=").append(tabImagBgRes);
        sb.append(", isShowTextFlag=").append(isShowTextFlag);
        sb.append(", extStr1='").append(extStr1).append('\'');
        sb.append(", extStr2='").append(extStr2).append('\'');
        sb.append(", extStr3='").append(extStr3).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
