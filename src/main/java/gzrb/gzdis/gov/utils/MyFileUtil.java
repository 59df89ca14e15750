/*
 * Saves images to a gzdisgovImage folder on external storage and turns Base64 data URIs into
 * bitmaps. `generateImage` decodes a data URI and writes the bytes to a .jpg-named file.
 * `downloadImgUrl` fetches a URL through Glide in a background AsyncTask and copies the cached
 * file to that folder with `copyFile`. Both methods ask the media scanner to index the new file
 * and report the outcome with a toast. The Base64 helpers expect a comma-separated prefix before
 * the payload, as in the fixed string that `getBase64StrTest` returns.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyFileUtil {

    /**
     * 生成图片到本地    base64
     * @param imgstr
     * @param context
     * @return
     */
    public static boolean generateImage(Context context, String imgstr) {
        // Null input returns false without showing a toast.
        if (imgstr == null){
            return false;
        } // 图像数据为空

        FileOutputStream fout = null;
        BufferedOutputStream bos = null;
        try {
            // Only the text after the first comma is decoded; for example,
            // "data:image/png;base64,AAAA" yields "AAAA". Input with no comma throws an index
            // exception, which the catch turns into a failure toast and a false result.
            byte[] b = Base64.decode(imgstr.split(",")[1], Base64.DEFAULT);// Base64解码
            // 生成jpeg图片
            String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // All missing parent folders are created on first use. The `mkdirs` result is not
            // checked, so a failure shows up later as an exception from `createNewFile`.
            File imagePaths = new File(imagePath, "gzdisgovImage");
            if (!imagePaths.exists()) {
                imagePaths.mkdirs();
            }

            // The name is the current time in milliseconds followed by "download.jpg", and any
            // file with the same name is deleted first. The decoded bytes are written unchanged,
            // so the .jpg suffix does not depend on the actual image format.
            File file = new File(imagePaths, System.currentTimeMillis()+"download"+".jpg");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            fout = new FileOutputStream(file);
            bos = new BufferedOutputStream(fout);
            bos.write(b);
            bos.flush();
            //通知媒体库扫描新文件
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            ToastUtil.getInstance().showToast(context,"保存成功！");

            return true;
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(context,"保存失败！");
            return false;
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // be closed.
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try{
                if (bos != null) {
                    bos.close();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * base64转为bitmap
     * @param base64str
     * @return
     */
    public static Bitmap stringToBitmap(String base64str){
        // Returns null when the input has no comma, the Base64 is invalid or BitmapFactory cannot
        // decode the bytes. A null `base64str` also ends up here, as a caught
        // NullPointerException.
        Bitmap bitmap = null;
        try {
            byte[] b = Base64.decode(base64str.split(",")[1], Base64.DEFAULT);// Base64解码
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 下载图片至内存卡
     * @param context
     * @param url 下载地址
     */
    public static void downloadImgUrl(final Context context, final String url) {
        // A null URL returns at once, with no toast.
        if (url == null) {
            return;
        }
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                File resource = null;
                try {
                    // `get()` blocks until Glide has the full-size original in its disk cache, so
                    // this must run in `doInBackground`.
                    resource = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File imagePaths = new File(imagePath, "gzdisgovImage");
                    if (!imagePaths.exists()) {
                        imagePaths.mkdirs();
                    }

                    String fileUrl = "";
                    // The check is case-sensitive, so a URL ending in ".GIF" is saved under a .jpg
                    // name.
                    if (url.endsWith(".gif")){
                        fileUrl = System.currentTimeMillis()+ ".gif";
                    }else {
                        fileUrl = System.currentTimeMillis()+ ".jpg";
                    }
                    File file = new File(imagePaths, fileUrl);

                    // `copyFile` swallows its own errors, so success is confirmed here by checking
                    // that the copy exists and has the same length. A mismatch is thrown as an
                    // exception so it reaches the shared failure path.
                    copyFile(resource.getAbsolutePath(), file.getAbsolutePath());
                    if (!file.exists() || file.length() != resource.length()) {
                        throw new IOException("copy incomplete");
                    }

                    //通知媒体库扫描新文件
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Null tells `onPostExecute` that the save failed. On success the Glide cache
                    // file is returned, not the copy, and only whether it is non-null is used.
                    resource = null;
                }

                return resource;
            }


            @Override
            protected void onPostExecute(File result) {
                // Runs on the UI thread, so the toast can be shown directly.
                if (result == null) {
                    Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    /**
     * Copies through a 1024-byte buffer, creating or overwriting `newPath`. A missing source
     * returns without creating anything, and all I/O errors are only printed, so callers must
     * verify the result themselves.
     */
    public static void copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                inStream = new FileInputStream(oldPath); //读入原文件
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                // `read` returns the number of bytes it actually filled, and only that many are
                // written; -1 marks the end of the source.
                while ( (byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();

        }
        finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns a fixed PNG data URI carrying the "data:image/png;base64," prefix that the decoders
     * above split off.
     */
    public static StringBuffer getBase64StrTest() {
        StringBuffer base64Str = new StringBuffer();
        String str = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAFwAAAAoCAMAAABEgm29AAABhlBMVEUAAAD/44j/0iX/5Zf/4Hr/zgv/10H/5Zf/4Hn/1jz/zgv/1DH/zgv/zgv/5Zf92Ev/21v/2lP/2lb/1jr/3Wf/zxL/21j/0BX/3m3/3GL/0Rz/4Hr/10H/4Hf/33T/33H/1Cz/zw//2Ej/1Tf/1TT/0yn/2Uv/1z7/0yb/4X//3F3/1DH/4oL/0R//5ZX/3F//5I/+xmX/0iH/3mr/3WT/2U//44v/2U3/0Bf/44n/2EX/4of/1C7/0iP/0Bn/zg7/lQL9lAL/4Xz/4oT/10P+vzH/mAL/5JH/mgL8lgL/2lD9nQP/3m/4lQL/5pn/5JP/3Wn92EzzkQT6tFH6nAP/lAL5lAL910n+xzf2mQT8mAL+uizrcAX/kgL90kT+rxv+qRv+ohD/mQf/nAL633v73nT3kwT63W79yjz2pSL1kxL/oAvylAr85G/7vVz0tkL+uEH8vjv2qyz+tSH8lSH/5pvw5I39wF76sEv6oDX+wTD1nhfscAXy0Xfv0HL4xVz4tjfwnSDXtAtkAAAADXRSTlMAJibx8fPwra2trfPvU0RBoQAAA2RJREFUSMfV11lT2mAYBWC11q3VACKLgiAuuGAANVZLWxMUEBEQBQQpAlqtCC5137r9875fFpKQAp/eeS5k5OKZzJmceYem15zm9jc9jUKSZDQQcLlc8/OLix7PssMxMeEdGDCbBwct64bZWa12zuicVKl0Go167cOYra2zhbPx6GhN2sDSYHM0NWazrZjsbazejkcHgGbtZcFGtAXoDZ4GW62m4LE/mkz23uFOhFc9+PU1biNAryMabBm9AnTv8Mg7hMslM0UZSCxabMQpNCKhpz5Zq/CIQ0NA1BNknUa8ikaAFhux24FG9qgMj8wbCT4ql2BLaWUjc4pGgB5m6fFxKR61xID17e1ltgkipo1EsF8/ZSOjo+OfZ0Q84lgD+qiQgBSOCOAHAmBX0V6OtkhfPx37+o3ZBHrKakX09LSAkx4VeLs5mvZDaDq3C/9qFmu/fspGTNJGwO7vF3AtNLKd2fP7V9n4/Ww3xCTgL2oE6C8LHB5xApQq0YjehyCeLqXgS2oZZ5DKRoDW63k8Rmzns2Dvh0Kh3AP82Qc9m4eH/4Y9yBG+kZkZRC/o+/p4HJ4b2avAxnOZOHysIv0BcJxBKhvRgz1UwX0J6BvoePrsKh0HHnpP+ADHH6RVTg8tiTjtL10i++/N/THSCyU/jXDcQfJli3R3txTPpQrpdPnm9PZqM52Opy45HHuQ4mNztAwP7lycF8u/3G731lW5eFYMBRF+8KzXT3zsajx88fv8/Kcbcn+m/fMY5nD8QcpoOc4Ew8WN07tbN8rd6Y/jcJBBOPYgwRZpJf544q6kgj+zkSWwZTjZw+FpKV7m8O+YgxQbkeMkjycPT7Yq8W0mORxzkAKtwKMk4FkmeXjx9JXP0/FhkskiHH+Q0IgSDwRINH8G9M1KwGayKcDxB4k8Je5yxQgiQ4OeDPNJgk1n4GIc4A/yvzjcAye6FHmGCQaDOxD4YJg8ey+MuIOsgcOp8bDHIlUAHuFAF1LokGpwB1kTZ0+NV0Wwt4hmw90htQp3kLVx/kKuq9krmoBcokYoHe4g6+HCGTMbY+j+5/Ps7dfgDrI+Lp4ag47go57EHWQDvFVyIY0UoikV5iDr5i3CO2T3QBWLaXAHWT9dCG9ufdGF7G6Q9/xPi47WF1zIBp10tTS95vwD2XfqZElXAW4AAAAASUVORK5CYII=";
        base64Str.append(str);

        return base64Str;
    }

}
