/*
 * Builds the TLS pieces an HTTPS client needs: two SSL socket factories and a host name verifier.
 * One factory checks server chains against the platform's default trust store through the nested
 * trust manager. The other trusts only a certificate packed in the app's assets. Both factories
 * swallow their errors and return null, so callers must check the result before installing it.
 */
package com.jaydenxiao.common.security;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * des:SSL证书处理
 */
public class SSLSocketClient {

    /**
     * 使用系统默认证书校验服务器证书，支持HTTPs
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and the single trust
            // manager alone decides which server chains are accepted.
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    /**
     * Server chains are handed to the platform's default X509 trust manager, which throws
     * CertificateException on a chain it rejects and so aborts the handshake.
     */
    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }

        /**
         * Runs again on every server check. A null KeyStore makes the factory use the system's
         * default trust anchors, and the first X509TrustManager it yields is used. Lookup errors
         * are wrapped as CertificateException, so they fail the handshake just as a rejected chain
         * would.
         */
        private static X509TrustManager getDefaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }

    /**
     * 使用assets中的服务器证书创建SSLSocketFactory，失败时返回null
     */
    public static SSLSocketFactory getSslSocketFactory(Context context) {
        //信任证书
        SSLContext sslContext = null;
        InputStream is = null;
        SSLSocketFactory ssfFactory = null;

        try {
            is = context.getAssets().open("xxxx证书.cer");//自己证书
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate ca;
            try {
                // If the asset could not be opened, is is still null here, and this read or the
                // close below throws; the outer catch logs it and the method returns null.
                ca = certificateFactory.generateCertificate(is);
            } finally {
                is.close();
            }

            //create a keystore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so the asset certificate under alias "ca"
            // is the only trust anchor, and chains that don't lead to it are rejected.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            //create an Sslcontext that uses our TrustManager
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sslContext != null) {
            ssfFactory = sslContext.getSocketFactory();
        }
        return ssfFactory;
    }

    /**
     * 使用系统默认方式校验主机名
     */
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Each call returns a new verifier that asks for HttpsURLConnection's default at
                // verify time, so a later change of that default still takes effect.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
