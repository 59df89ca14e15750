/*
 * Encrypts outgoing request parameters with SM2 before OkHttp sends them, and rewrites cache
 * headers depending on whether the device is online. intercept reads the method and picks a
 * branch. For GET and DELETE it encrypts the query string. For other methods it encrypts the JSON
 * text of the body. Any step that cannot produce ciphertext sends the request unchanged. Every
 * path ends in buildResponse, which forwards the request down the chain and adjusts the response's
 * Cache-Control header.
 */
package com.jaydenxiao.common.commaop.util;

import android.content.Context;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.security.sm2.SM2Utils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestInterceptor implements Interceptor {

    /**
     * 设缓存有效期为1分钟
     */
    private static final long CACHE_STALE_SEC = 60;

    /**
     * Used only to check connectivity, once before the request is sent and again after the
     * response arrives.
     */
    Context context;

    public RequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Lowercased and trimmed so the string comparisons and the switch below match regardless
        // of how the method was written.
        String method = request.method().toLowerCase().trim();

        // Gracefully handle the case when the network is not available
        if (!NetWorkUtils.isNetConnected(context)) {
            // Set Cache for request, force retrieve data from cache only:
            // CacheControl.FORCE_CACHE
            request = request
                    .newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        HttpUrl httpUrl = request.url();
        // Parameters of these methods travel in the URL, so the query string is what gets
        // encrypted; every other method falls to the body branch.
        if (method.equals("get") || method.equals("delete")) { // 处理GET/DELETE方法的参数加密
            String scheme = httpUrl.scheme();
            String host = httpUrl.host(); // Returns the host name, or an IP address if the host or domain was specified with an IP address string.
            int port = httpUrl.port();
            String encodepath = httpUrl.encodedPath();
            String encodeQuery = httpUrl.encodedQuery();
            // 给调用端接口传递加密的新参数
            if (encodeQuery != null) {
                String encryptRequest = null;
                try {
                    // The SM2 public key comes from the shared TrackerApp configuration; a thrown
                    // exception is logged and leaves encryptRequest null.
                    encryptRequest = SM2Utils.encrypt(encodeQuery, TrackerApp.getInstance().getTrackerConfiguration().getSm2PublicKey());
                } catch (Exception e) {
                    LogUtils.loge("SM2Utils.encryptByte" + " has Exception " + e.getLocalizedMessage());
                }
                // A null or blank ciphertext means encryption failed, so the original request goes
                // out unmodified.
                if (StringUtils.isBlank(encryptRequest)) {
                    return buildResponse(chain, request);
                }
                // GET请求的URL规范如下：
                // https://host[:port]/path[?param1=value1[&param2=value2...]]
                String encodeUrl = scheme + "://" + host + ":" + port + encodepath + "?param=" + encryptRequest;
                request = request.newBuilder()
                        .url(encodeUrl)
                        .build();
            }
        } else { // 处理POST/PUT方法的RequestBody数据加密
            RequestBody requestBody = request.body();
            // A request without a body has nothing to encrypt and is forwarded as is.
            if (requestBody == null) {
                return buildResponse(chain, request);
            }
            MediaType contentType = requestBody.contentType();
            Charset charset = Charset.forName("UTF-8");
            if (contentType != null) {
                charset = contentType.charset(charset);
                // multipart请求体不做加密
                if (contentType.type().toLowerCase().equals("multipart")) {
                    return buildResponse(chain, request);
                }
            }
            String payload = bodyToString(requestBody);
            // An empty or whitespace-only body is forwarded without encryption.
            if (!StringUtils.isNotBlank(payload)) {
                return buildResponse(chain, request);
            }

            JSONObject jsonObject = null;
            try {
                // The payload is parsed as JSON so the encrypted text is the object's own
                // serialization rather than the raw bytes.
                jsonObject = new JSONObject(payload);
            } catch (JSONException e) {
            }
            //requestBody中将raw-payload使用SM2进行加密得到加密后数据
            String encodeData = null;
            try {
                encodeData = SM2Utils.encrypt(jsonObject.toString(), TrackerApp.getInstance().getTrackerConfiguration().getSm2PublicKey());
            } catch (Exception e) {
                LogUtils.loge("SM2Utils.encryptByte" + " has Exception " + e.getLocalizedMessage());
            }
            if (StringUtils.isBlank(encodeData)) {
                return buildResponse(chain, request);
            }
            // The encrypted body keeps the original content type, so the server still sees the
            // same media type.
            RequestBody newRequestBody = RequestBody.create(contentType, encodeData);
            Request.Builder requestBuilder = request.newBuilder();
            // Only POST and PUT get the new body; for any other method the builder keeps the
            // original body.
            switch (method) {
                case "post":
                    requestBuilder.post(newRequestBody);
                    break;
                case "put":
                    requestBuilder.put(newRequestBody);
                    break;
            }
            request = requestBuilder.build();
        }
        return buildResponse(chain, request);
    }


    /**
     * 提取POST方法中的请求体payload数据
     *
     * @param requestBody
     * @return
     */
    private String bodyToString(final RequestBody requestBody) {
        // Get RequestBody into a Buffer
        Buffer buffer = new Buffer();
        // Note: in order to print a request body to rawPayload, you must ensure it is not a streaming request body.
        try {
            // Writing the body into an in-memory buffer lets it be read back as text; a streaming
            // body could only be written once.
            requestBody.writeTo(buffer);
            buffer.close();
        } catch (IOException e) {
            String error = "Failed to print request body: " + e.getMessage();
            return error;
        }
        // Reads the buffered bytes back as a UTF-8 string, whatever charset the content type
        // declares.
        return buffer.readUtf8();
    }

    /**
     * 构建网络请求响应体
     *
     * @param chain
     * @param request
     * @return
     * @throws IOException
     */
    private Response buildResponse(Chain chain, Request request) throws IOException {
        // send the request (may be an instrumented one)
        Response response = chain.proceed(request);

        // Add the modifying header to the new response
        if (NetWorkUtils.isNetConnected(context)) {
            // When online, the response carries the request's own cache directives, so a
            // FORCE_CACHE request and a normal one are cached differently.
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // read from cache if network not available.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached," + " max-stale=" + CACHE_STALE_SEC)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
