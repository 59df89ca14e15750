/*
 * Sends EventBean objects as JSON in a hand-built HTTP POST to /aopTrack over a plain TCP socket.
 * sendData queues each send on one background thread, so callers never block and sends run one at
 * a time in submission order. Host and port come from whichever getInstance call first creates the
 * shared instance. Server replies are printed to standard output, and failures are printed and
 * then dropped.
 */
package com.jaydenxiao.common.commaop.http;

import com.jaydenxiao.common.commaop.bean.EventBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataTransmissionService {

    private DatagramSocket socket;

    private static DataTransmissionService instance;

    /**
     * A single worker thread keeps sends in queue order; it is created once with the instance.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Read on the worker thread for every send; if the no-argument getInstance created the
     * instance, these stay null and 0 unless set directly.
     */
    public String hostName;
    public int hostPort = 0;

    public EventBean eventInfo;

    private DataTransmissionService() {
    }

    private DataTransmissionService(String hostName, int hostPort, EventBean eventInfo) {
        this.hostName = hostName;
        this.hostPort = hostPort;
        this.eventInfo = eventInfo;
    }

    /**
     * <p>静态方法创建：DCL（Double Check Lock）实现单例</p>
     */
    public static DataTransmissionService getInstance() {
        if (instance == null) {
            synchronized (DataTransmissionService.class) {
                if (instance == null) {
                    instance = new DataTransmissionService();
                }
            }
        }
        return instance;
    }

    /**
     * Arguments only take effect when this call creates the instance; once it exists, they are
     * ignored.
     */
    public static DataTransmissionService getInstance(String hostName, int hostPort, EventBean eventInfo) {
        if (instance == null) {
            synchronized (DataTransmissionService.class) {
                if (instance == null) {
                    instance = new DataTransmissionService(hostName, hostPort, eventInfo);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the bean is captured and serialised later on the worker thread.
     */
    public void sendData(final EventBean data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendToServer(data);
            }
        });

    }

    private void sendToServer(EventBean bean) {
        // Declared outside the try so that finally can close it even when a later step throws.
        Socket socket = null;
        try {
            //创建Socket连接
            socket = new Socket(hostName, hostPort);

            String requestLine;
            // 向服务器发送POST请求
            OutputStream outputStream = socket.getOutputStream();

            // Each request line and header must end in CRLF.
            requestLine = "POST /aopTrack HTTP/1.1\r\n";
            outputStream.write(requestLine.getBytes());
            String hostHeader = "Host: " + hostName + "\r\n";
            outputStream.write(hostHeader.getBytes());
            String contentType = "Content-Type: application/json\r\n";
            outputStream.write(contentType.getBytes());
            outputStream.write("Connection: close\r\n".getBytes());
            String json = bean.toJson();
            byte[] bytes = json.getBytes("UTF-8");
            // UTF-8 never yields fewer bytes than chars, so this picks the byte count; for example
            // "中" is 1 char but 3 bytes, giving 3.
            String contentLength = "Content-Length: " + (bytes.length > json.length() ? bytes.length : json.length()) + "\r\n";
            outputStream.write(contentLength.getBytes());
            // The blank line ends the headers so the server reads the following bytes as the body.
            outputStream.write("\r\n".getBytes());
            outputStream.write(bytes, 0, bytes.length);
            outputStream.flush();

            BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line;
            // Ends when the server closes the stream, as the Connection: close header asks.
            while ((line = br.readLine()) != null) {
                System.out.println(line); // 打印从服务器接收到的数据
            }

            // Closing the output stream also closes the socket; the second close and the one in
            // finally then have no effect.
            outputStream.close();
            socket.close();
        } catch (Exception e) {
            // Any failure, including an unreachable host, is only printed; the event is not
            // retried.
            e.printStackTrace();
        } finally {
            // The socket stays null when the Socket constructor itself threw, so nothing needs
            // closing.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
