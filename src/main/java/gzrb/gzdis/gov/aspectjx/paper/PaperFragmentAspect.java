/*
 * Records paper-section browsing for analytics. Two after-returning advices fire, one when the
 * paper home fragment shows the special-issue image and one when the paper web-view fragment loads
 * a URL. Each passes fixed labels plus fields of a NewsInfo.ListEntity to sortPaperViewDetail.
 * That method rewrites the shared AspectAppNewsBean singleton in place: it copies the bean first
 * so the old path can become the previous path, then builds a new path from the channel and page
 * ids. The aspect is one instance created in the static initializer and reached through aspectOf.
 */
package gzrb.gzdis.gov.aspectjx.paper;

import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.msghandler.ExceptionHandlerAspect;
import gzrb.gzdis.gov.bean.NewsInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.reflect.Factory;

/**
 * AspectJ runs the advice methods below on the single instance that aspectOf returns.
 */
@Aspect
public class PaperFragmentAspect {

    //单例模式
    public static PaperFragmentAspect ajc$perSingletonInstance;

    //sortPaperViewDetail 的连接点静态信息
    private static JoinPoint.StaticPart sortPaperViewDetail_AJC_pointCut$0;

    //报刊网格封面点击成功事件 标记
    public static boolean nowPaperOnclickNotNeedClickEventAspectFlag= false;

    //主fragment点击报刊汇分发弹窗查看分享新闻跳转 标记
    public static boolean sharePaperNewsDetailFlag = false;

    //单例创建失败时的异常
    private static Throwable initFailureCause;

    static {
        // preClinit runs outside the try, so a failure while building the join-point static part
        // aborts class initialisation. A failure in postClinit is only stored, and the class still
        // loads.
        preClinit();
        try{
            postClinit();
        }catch (Throwable throwable){
            // Keeping the cause lets aspectOf attach it to the NoAspectBoundException it throws,
            // because the instance field then stays null.
            initFailureCause=throwable;
        }
    }

    /**
     * Builds the static join-point description for executing sortPaperViewDetail, which is used
     * when that method runs.
     */
    private static void preClinit() {
        //初始化 sortPaperViewDetail 的连接点
        Factory factory = new Factory("PaperFragmentAspect.java", PaperFragmentAspect.class);
        // The parameter types and parameter names are each joined by ':' in the same order as
        // sortPaperViewDetail's nine String parameters, so they must be kept in step if that
        // signature changes.
        sortPaperViewDetail_AJC_pointCut$0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "sortPaperViewDetail", "gzrb.gzdis.gov.aspectjx.paper.PaperFragmentAspect", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "gzrbPaperNewsChannelId:title:classPath:newspaperName:newspaperPageName:pageIdParam:type:url:desc", "",  "void"), 96);
    }

    private static void postClinit() {
        // Runs once during class initialisation, so every successful aspectOf call returns this
        // same object.
        ajc$perSingletonInstance = new PaperFragmentAspect();  //单例模式的实例
    }

    //返回单例实例
    public static PaperFragmentAspect aspectOf(){
        // A missing instance means construction failed during class initialisation, so the
        // exception carries the stored cause instead of returning null.
        if(ajc$perSingletonInstance==null){
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.paper.PaperFragmentAspect",initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect(){
        // True once the singleton exists; unlike aspectOf, it never throws.
        return ajc$perSingletonInstance!=null;
    }



    //PaperHomeFragment.showGzrbDflzPaperImg 执行后 调用
    @AfterReturning("execution(* gzrb.gzdis.gov.ui.fragment.main.PaperHomeFragment.showGzrbDflzPaperImg(..)) && args(gzrbPaperNewsChannelId,showPaperInfo,pageImgUrl)")
    public void getMainActivityDoReportLoadDataURL(JoinPoint joinPoint, String gzrbPaperNewsChannelId, NewsInfo.ListEntity showPaperInfo, String pageImgUrl) {

        // Runs only after showGzrbDflzPaperImg returns normally. The title is the fixed section
        // label and the page name is the news title. A null showPaperInfo throws
        // NullPointerException here, before sortPaperViewDetail's try block, so
        // ExceptionHandlerAspect never sees it.
        sortPaperViewDetail(gzrbPaperNewsChannelId,"报刊汇",
                "PaperHomeFragment.showGzrbDflzPaperImg(..)",
                "贵州日报“党风廉政”专刊",showPaperInfo.getNews_title(),
                showPaperInfo.getNews_id(),showPaperInfo.getNews_type(),showPaperInfo.getAdurl(),"当前点击查看【报刊汇】-【贵州日报“党风廉政”专刊】 》【"+showPaperInfo.getNews_title()+"】");
    }



    //GzrbWebviewFragment.loadDataURL 执行后 调用
    @AfterReturning("execution(* gzrb.gzdis.gov.ui.fragment.paper.GzrbWebviewFragment.loadDataURL(..)) && args(gzrbPaperNewsChannelId,paperListEntity)")
    public void getMainActivityDoReportLoadDataURL(JoinPoint joinPoint, String gzrbPaperNewsChannelId, NewsInfo.ListEntity paperListEntity) {

        // Raised before recording, so it stays true even if sortPaperViewDetail throws.
        NewsItemOnclickAspect.nowNewsItemOnclickFlag = true;  //把nowNewsItemOnclickFlag设置为true

        // Unlike the home-page advice, this one uses the news title as both title and page name,
        // and its description adds a news-title segment.
        sortPaperViewDetail(gzrbPaperNewsChannelId,paperListEntity.getNews_title(),
                "GzrbWebviewFragment.loadDataURL(..)",
                "贵州日报“党风廉政”专刊",paperListEntity.getNews_title(),
                paperListEntity.getNews_id(),paperListEntity.getNews_type(),paperListEntity.getAdurl(),"当前点击查看【报刊汇】-【贵州日报“党风廉政”专刊】-新闻标题》》【"+paperListEntity.getNews_title()+"】");
    }


    /**
     * 浏览报刊
     * **/
    public static void sortPaperViewDetail(String gzrbPaperNewsChannelId, String title, String classPath,String newspaperName,String newspaperPageName,String pageIdParam,String type,String url,String desc){

        Factory.makeJP(sortPaperViewDetail_AJC_pointCut$0, null, null, new Object[]{gzrbPaperNewsChannelId, title,classPath,newspaperName,newspaperPageName,pageIdParam,type,url,desc});


        // Anything thrown while the bean is being filled goes to ExceptionHandlerAspect and is
        // then thrown again to the caller.
        try{

            //埋点功能
            AspectAppNewsBean aspectAppNewsBean = AspectAppNewsBean.getInstance();
            // The singleton is changed in place below, so its current path must be copied out
            // first to serve as the previous path.
            AspectAppNewsBean appNewsBeancopy = SerializationUtils.clone(aspectAppNewsBean);//复制当前实例，保留之前的path

            // The module and event codes are the same for every paper view recorded here.
            aspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_2.getValue());
            aspectAppNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode());//普通浏览
            aspectAppNewsBean.setPerPath(StringUtils.convertNullOrEmptyWithDefault(appNewsBeancopy.getPath(),""));//设置历史路径   之前的path值

            aspectAppNewsBean.setClassPath(classPath);

            //拼接当前路径 path
            StringBuffer stringBuffer = new StringBuffer();
            // The path starts with the paper module value, and each id segment is added only when
            // StringUtils.isBlank is false. For channel "12" and page id "34" the path is that
            // value + "/categoryId=12/newsId=34"; with a blank channel id it is that value +
            // "/newsId=34".
            stringBuffer.append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_PAPER.getValue());
            if(!StringUtils.isBlank(gzrbPaperNewsChannelId)) stringBuffer.append("/categoryId="+gzrbPaperNewsChannelId);
            if(!StringUtils.isBlank(pageIdParam)) stringBuffer.append("/newsId="+pageIdParam);
            // Written after the copy was taken, so perPath holds the previous event's path and
            // path holds this one.
            aspectAppNewsBean.setPath(stringBuffer.toString());

            aspectAppNewsBean.setTitle(title);
            aspectAppNewsBean.setNewsId(pageIdParam);
            // The channel id fills both the paper id and the category id, just as the page id
            // fills both newsId and pageId.
            aspectAppNewsBean.setPaperId(gzrbPaperNewsChannelId);
            aspectAppNewsBean.setCategoryId(gzrbPaperNewsChannelId);

            aspectAppNewsBean.setPageId(pageIdParam); //pageid
            aspectAppNewsBean.setNewsType(type);//新闻类型
            // Cleared explicitly because the shared bean is reused across events and would
            // otherwise keep an earlier value.
            aspectAppNewsBean.setSpecialColumnId("");//专题ID

            aspectAppNewsBean.setUrl(url); //新闻源URL
            aspectAppNewsBean.setNewspaperName(newspaperName);//当前报刊名
            aspectAppNewsBean.setNewspaperPageName(newspaperPageName); // 版块名
            aspectAppNewsBean.setDesc(desc);//存放描述

        }catch (Throwable e){
            ExceptionHandlerAspect.aspectOf().handleException(null,e);
            // Throwing again keeps the original failure visible to the caller after the handler
            // has received it.
            throw e;
        }


    }



}
