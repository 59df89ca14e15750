/*
 * Sends an exception's stack trace to a remote collection endpoint off the main thread.
 * doInBackground takes the first argument, prints its full stack trace into a string and posts it
 * as the form field "exception". The call is synchronous on the worker thread. Any failure,
 * including a missing argument, is caught and printed, and the task returns nothing.
 */
package gzrb.gzdis.gov.aspectjx.msghandler;

import android.os.AsyncTask;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadAspectInfoTask extends AsyncTask<Exception, Void, Void> {
    @Override
    protected Void doInBackground(Exception... exceptions) {
        try {
            // 记录异常信息
            Exception exception = exceptions[0];
            // The PrintWriter writes into the StringWriter, so the whole stack trace ends up in
            // one string.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            String exceptionString = sw.toString();

            // 上传异常信息到后台数据收集服务器
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("exception", exceptionString)
                    .build();

            Request request = new Request.Builder()
                    .url("http://yourbackend.com/upload-exception")
                    .post(formBody)
                    .build();

            // execute blocks until the server replies, which is why the call sits in
            // doInBackground rather than on the UI thread.
            Response response = client.newCall(request).execute();
            response.isSuccessful();
            // Closing the response frees the underlying connection.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
