/*
 * Compares the MD5 of the app's first signing certificate, as PackageManager reports it, with an
 * expected digest given at construction. getCertificateMd5 builds the lowercase hex text, and
 * checkByMd5 normalizes the expected value before comparing the two.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 正版校验：应用签名证书的MD5(PackageManager所报)须与给定的摘要相同
 */
public class AppSignCheckUtil {
    private final Context context;
    private final String realMd5;

    public AppSignCheckUtil(Context context, String realMd5) {
        this.context = context;
        this.realMd5 = realMd5;
    }

    /** 签名证书的MD5，小写十六进制；取不到时为null */
    public String getCertificateMd5() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; any further signers are ignored.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads every byte to two hex digits, so byte 0x0a becomes "0a" and the full
                // digest is 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** 与给定摘要相同(不分大小写、忽略冒号)时为true */
    public boolean checkByMd5() {
        String md5 = getCertificateMd5();
        // Colons are stripped so a fingerprint written as "AB:CD:..." still matches. A null on
        // either side gives false.
        return md5 != null && realMd5 != null && md5.equalsIgnoreCase(realMd5.replace(":", ""));
    }
}
