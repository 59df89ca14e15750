/*
 * Runs as an AspectJ aspect that logs the message of any throwable escaping a method in the
 * gzrb.gzdis.gov.aspectjx package tree. The static initializer builds one shared instance, and
 * aspectOf hands out that instance. If building it failed, aspectOf throws NoAspectBoundException
 * carrying the stored cause. After-throwing advice only observes, so the original exception still
 * propagates to the caller. A static helper also renders any object as pretty-printed JSON.
 */
package gzrb.gzdis.gov.aspectjx.msghandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaydenxiao.common.commonutils.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ExceptionHandlerAspect {

    public static ExceptionHandlerAspect ajc$perSingletonInstance;

    private static Throwable ajc$initFailureCause;

    static {
        // Catching here keeps a failed construction from breaking class loading; the cause is kept
        // for aspectOf to report.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ExceptionHandlerAspect();
    }

    public static ExceptionHandlerAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.msghandler.ExceptionHandlerAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * The pointcut matches this package too, so methods of this class fall under it as well.
     */
    @AfterThrowing(pointcut = "execution(* gzrb.gzdis.gov.aspectjx..*.*(..))", throwing = "exception")
    public void handleException(JoinPoint joinPoint, Throwable exception) {
        try {
            // Only the exception's message is logged, which concatenates as "null" when the
            // throwable has none.
            LogUtils.loge("ExceptionLoggingAspect,MyAspectException occurred in method " +
                    " , Exception message: " + exception.getMessage());
        } catch (Exception e) {
            LogUtils.loge("ExceptionHandlerAspect Exception occurred in method " +
                    " Exception message: " + exception.getMessage());
        } catch (Throwable e) {
            // Exception handling in the aspect itself
            LogUtils.loge("切面处理异常时出错: " + e.getMessage());
        }
    }

    /**
     * A new Gson is built on every call; with HTML escaping off, characters such as < and & appear
     * literally in the output.
     */
    public static String toJson(Object object) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()  // Disable the encoding of HTML characters
                .create();
        return gson.toJson(object);
    }

    // 日志合并压缩和加密的占位实现，目前原样返回
    private static String compressAndEncryptLog(String log) {
        return log;
    }

    // 响应解密和解压的占位实现，目前原样返回
    private static String decryptAndDecompressResponse(String response) {
        return response;
    }
}
