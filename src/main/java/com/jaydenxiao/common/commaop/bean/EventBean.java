/*
 * Models one analytics event, either a page view with a duration or a click, plus static helpers
 * that build readable path strings from Android contexts, fragments and views. The constructor
 * signature picks the event type: those taking a duration mark a view event and convert
 * milliseconds to whole seconds, and those without a duration mark a click with duration 0. Times
 * read from the system clock are stored in seconds, while constructors that receive eventTime keep
 * it as given. Path helpers join segments with " > ", so a click path extends the view path of its
 * context and fragment.
 */
package com.jaydenxiao.common.commaop.bean;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.jaydenxiao.common.commaop.http.BaseBean;
import com.jaydenxiao.common.commonutils.StringUtils;

public class EventBean extends BaseBean {
    /**
     * Divisor for millisecond-to-second conversion; integer division truncates, so a duration of
     * 2500 ms is stored as 2.
     */
    private final int MILL_OF_SECOND = 1000;

    private int type;
    private long eventTime;//事件的发生时间
    private String desc;
    CommonBean commonBean;
    private String newsId;//新闻id
    private String ext1;
    private String ext2;

    public CommonBean getCommonBean() {
        return commonBean;
    }

    public void setCommonBean(CommonBean commonBean) {
        this.commonBean = commonBean;
    }




    //事件的路径
    private String path;

    public static final int EVENT_TYPE_VIEW = 0;//页面跳转事件

    /**
     * Defined relative to EVENT_TYPE_VIEW, so it is 1 and the two codes stay distinct.
     */
    public static final int EVENT_TYPE_CLICKED = EVENT_TYPE_VIEW + 1;//点击事件

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Whole seconds when set by a constructor, but setDuration stores its argument with no
     * conversion.
     */
    private long duration;//进入页面的持续时间（用于统计页面路径）


    /**
     * Click event with a caller-supplied time; eventTime is kept as passed, so the caller picks
     * its unit, unlike the clock-based constructors, which store seconds.
     */
    public EventBean(long eventTime, String path, String desc) {
        this.desc = desc;
        this.type = EVENT_TYPE_CLICKED;
        this.path = path;
        this.duration = 0;
        this.eventTime = eventTime;
    }

    /**
     * View event; the duration is truncated to seconds, so 1999 ms becomes 1.
     */
    public EventBean(String path, long duration, long eventTime, String desc) {
        this.desc = desc;
        this.type = EVENT_TYPE_VIEW;
        this.path = path;
        this.duration = duration / MILL_OF_SECOND;
        this.eventTime = eventTime;
    }
    //页面跳转时间
    public EventBean(String path, long duration, String desc) {
        this.desc = desc;
        this.type = EVENT_TYPE_VIEW;
        // Seconds since the epoch, the same unit as the other clock-based constructors.
        this.eventTime =System.currentTimeMillis()/MILL_OF_SECOND;
        this.path = path;
        this.duration = duration / MILL_OF_SECOND;
    }



    public EventBean(String path, String desc) {
        this.desc = desc;
        this.type = EVENT_TYPE_CLICKED;
        this.eventTime =System.currentTimeMillis()/MILL_OF_SECOND;
        this.duration = 0;
        this.path = path;

    }

    /**
     * The type is stored as given and is not checked against the two EVENT_TYPE constants.
     */
    public EventBean(String path, String desc, int type) {
        this.desc = desc;
        this.type = type;
        this.eventTime =System.currentTimeMillis()/MILL_OF_SECOND;
        this.duration = 0;
        this.path = path;

    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public long getEventTime() {
        return eventTime;
    }

    /**
     * Stored unchanged, with no millisecond-to-second conversion.
     */
    public void setEventTime(long createTime) {
        this.eventTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    @Override
    public String toString() {
        // eventTime is printed under the label createTime; newsId, ext1, ext2 and commonBean are
        // left out.
        return "Event{" +
                "type=" + type +
                ", createTime=" + eventTime +
                ", duration=" + duration +
                ", desc=" + desc +
                ", path='" + path + '\'' +
                '}';
    }


    /**
     * Gives the fully qualified context class name, with " > " and the fragment class name
     * appended when a fragment is passed, e.g. "com.example.MainActivity >
     * com.example.ListFragment".
     */
    public static String generateViewPath(Context context, Fragment fragment) {
        StringBuilder viewPath = new StringBuilder();
        viewPath.append(context.getClass().getName());
        if (fragment != null) {
            viewPath.append(" > ");
            viewPath.append(fragment.getClass().getName());
        }
        return viewPath.toString();
    }

    /**
     * 生成点击路径的完整格式 CONTEXT > FRAGMENT > VIEW > RESOURCE NAME
     */
    public static String generateClickedPath(View v, Fragment fragment) {
        // Starts from the view path of the view's own context, so the clicked view's class is
        // always the segment after the activity or fragment.
        StringBuilder path = new StringBuilder(generateViewPath(v.getContext(), fragment));
        path.append(" > ");
        path.append(v.getClass().getName());
        // Only a view with an id can have a resource entry name; NO_ID means none was set.
        if (v.getId() != View.NO_ID) {
            String resId = null;
            try {
                // Ids created at runtime have no resource entry and make this call throw
                // NotFoundException, which is caught so the path simply ends at the view class.
                resId = v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                // An id generated at runtime has no resource entry name.
            }
            // Example: "com.example.MainActivity > android.widget.Button > btn_ok" when the
            // button's id comes from a layout resource.
            if (!TextUtils.isEmpty(resId)) {
                path.append(" > ");
                path.append(resId);
            }
        }
        return path.toString();
    }

    /**
     * title must be non-null because replaceAll is called on it; a blank orgPath drops the prefix
     * and its " > " separator.
     */
    public static String generateOnClickTargetViewPath(View v,String orgPath,String title) {
        StringBuilder path = new StringBuilder();
            if(StringUtils.isNotBlank(orgPath)){
                path.append(orgPath);
                path.append(" > onclick>> ");
            }else{
                path.append("onclick>> ");
            }
        // Removes every occurrence of that literal prefix; replaceAll treats it as a regex, but it
        // has no special characters.
        path.append(title.replaceAll("点击了：",""));
        return path.toString();
    }

    /**
     * With orgPath "A" and title "Sports" the result is "A > SelectedTab>> Sports"; a blank
     * orgPath gives "SelectedTab>> Sports", and the title is appended unchanged.
     */
    public static String generateTabSelectedViewPath(String orgPath,String title) {
        StringBuilder path = new StringBuilder();
        if(StringUtils.isNotBlank(orgPath)){
            path.append(orgPath);
            path.append(" > SelectedTab>> ");
        }else{
            path.append("SelectedTab>> ");
        }
        path.append(title);
        return path.toString();
    }

    /**
     * 生成view层级路径格式 PARENT > ... > VIEW
     */
    private static String generateViewPath(View view) {
        StringBuilder pathResult = new StringBuilder();
        // Recurses upward while the parent is a View, so the result lists the outermost view first
        // and the given view last; a null or non-View parent ends the recursion.
        if (view.getParent() != null && view.getParent() instanceof View) {
            pathResult.append(generateViewPath((View) view.getParent()));
            pathResult.append(" > ");
            pathResult.append(getViewDescription(view));
        } else {
            pathResult.append(getViewDescription(view));
        }
        return pathResult.toString();
    }

    /**
     * Gets the description string for a given view.
     * 返回对应view的描述，如果view的id不等于 -1 ，则描述为 view的class + resouce name
     * 否则描述为view的class
     */
    private static String getViewDescription(View view) {
        StringBuilder viewDescription = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            viewDescription.append("[");
            // Gives e.g. "Button[btn_ok]"; a view with NO_ID is just "Button". A NotFoundException
            // from this lookup is not caught here and reaches the caller.
            viewDescription.append(view.getResources().getResourceEntryName(view.getId()));
            viewDescription.append("]");
        }
        return viewDescription.toString();
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }
}
