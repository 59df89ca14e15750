/*
 * Shows a full-screen, swipeable gallery of images given as URLs. startAction puts the URL list
 * and a start position into an Intent; initView reads them back, feeds the list to a ViewPager
 * adapter and keeps a "current/total" counter in step with page changes. Each page loads its image
 * with Glide and stores the bitmap in a per-position array. A long press opens a confirmation
 * dialog; its confirm button goes through SaveImageClickListener, which checks the storage
 * permission, to donwloadImgUrl, which writes the current page's bitmap. A single tap or the back
 * button closes the screen with a transition.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PaperShowDetailActivity extends BaseActivity {
    ViewPager viewPager;
    ImageView commonTitleIvBack;
    TextView tvNum;
    TextView tvTotalNum;
    private ImageAdapter mAdapter;
    Bitmap bitmap = null;
    /**
     * One slot per URL, filled as Glide finishes each page; a slot stays null until its page has
     * loaded.
     */
    private Bitmap bitmaps[];
    private ArrayList<String> imgUrls;//多张图片
    private String ThumbName = "tianyanImage";
    /**
     * Page number counted from 1, set by onPageSelected; donwloadImgUrl subtracts 1 to reach the
     * bitmaps slot.
     */
    private int checkedPaperImgIndex = 1;//当前页面的图片角标

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sample_detail;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only the back button is handled; finish is followed by overridePendingTransition so the
     * closing screen slides out to the right.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                this.finish();//关闭当前Activity
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);//设置动画
                break;
        }
    }

    /**
     * For example, a three-URL list with position 2 opens on the third image and the counter reads
     * "3/3".
     */
    public static void startAction(Activity activity, ArrayList<String> url, int position) {
        Intent intent = new Intent(activity, PaperShowDetailActivity.class);
        intent.putStringArrayListExtra("url", (ArrayList<String>) url);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        StatusBarCompat.setStatusBarDarkFont(this, false);
        // Defaults to 0, the first image, when the Intent has no "position" extra.
        int position = getIntent().getIntExtra("position", 0);
        imgUrls = new ArrayList<>();
        // Replaces the list created just above, so the Intent must carry the "url" extra, because
        // size() is called on it next.
        imgUrls = getIntent().getStringArrayListExtra("url");
        // Sized to the URL count so a page position can index it directly.
        bitmaps = new Bitmap[imgUrls.size()];//获取到图片数组
        mAdapter = new ImageAdapter(this);
        mAdapter.setDatas(imgUrls);
        // Together with tvNum this reads "2/5" on the second of five images.
        tvTotalNum.setText("/" + imgUrls.size());//显示总的图片页数
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so position 1 shows "2".
                checkedPaperImgIndex = position + 1;//显示的页码
                tvNum.setText(checkedPaperImgIndex + "");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is attached before the adapter and the start item are set; tvNum is then
        // set directly for the start position.
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);
        tvNum.setText(String.valueOf(position + 1));

    }

    /**
     * 保存图片
     */
    private void savaImage() {
        // The positive button hands off to SaveImageClickListener so the permission is checked
        // before any save; the negative button's listener is empty.
        new IosAlertDialog(this)
                .builder()
                .setMsg("是否保存该张图片到手机？")
                .setPositiveButton("确认", new SaveImageClickListener(this))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

    }

    /**
     * 保存图片
     */
     final void donwloadImgUrl() {

        // Worked example: on page 3 the slot is bitmaps[2]; on page 1 the conditional picks 0,
        // which keeps the index from going below 0.
        if (bitmaps != null && bitmaps.length > 0) {
            bitmap = bitmaps[checkedPaperImgIndex - 1 > 0 ? checkedPaperImgIndex - 1 : 0];
        } else {
            bitmap = null;
        }
        // A final copy lets the inner Runnables capture the chosen bitmap.
        final Bitmap toSave = bitmap;
        // Only a mounted external storage state lets the save go ahead; any other state shows a
        // toast and nothing is written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //Environment类中通过该方法获取SD卡的状态，判断SD卡是否插入
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_LONG).show();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread posts the save straight back to the UI thread, so
                    // MyUtils.savaImage and scanFile run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A page whose image has not loaded yet has a null slot, and nothing
                            // is saved for it.
                            if (toSave != null) {
                                // The current time in milliseconds plus ".jpg" gives each save a
                                // separate file name.
                                String timeStamp = String.valueOf(System.currentTimeMillis()) + ".jpg";
                                MyUtils.savaImage(PaperShowDetailActivity.this, toSave, ThumbName, timeStamp);
                                // Asks the media scanner to index <external
                                // storage>/tianyanImage/<timestamp>.jpg so that gallery apps can
                                // see the file.
                                MediaScannerConnection.scanFile(PaperShowDetailActivity.this,
                                        new String[]{Environment.getExternalStorageDirectory() +
                                                File.separator + ThumbName
                                                + File.separator + timeStamp}, null, null);

                            }
                        }
                    });
                }
            }).start();


        }


    }

    /**
     * Builds one zoomable page per URL and records each loaded bitmap in the activity's bitmaps
     * array under its position.
     */
    private class ImageAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<String> datas = new ArrayList<>();


        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is ignored, which keeps the earlier list (empty at first); a non-null list
         * is kept by reference.
         */
        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state when the pager saves and restores.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The view is inflated without being attached; it is added to the container further
            // down.
            View view = inflater.inflate(R.layout.item_pager_image, container, false);
            if (view != null) {
                final PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
                // Limits zoom to five times the fitted size.
                photoView.setMaximumScale(5);//设置图片最大放大倍数
                // 长按保存图片
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {


                        savaImage();
                        // Returning true consumes the long press so it is not also handled as a
                        // tap.
                        return true;
                    }
                });
                //设置单击监听
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View arg0, float arg1, float arg2) {
                        PaperShowDetailActivity.this.finish();
                        PaperShowDetailActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                });
                // The loading indicator is centred over the image. The cast below needs the root
                // of item_pager_image to be a FrameLayout.
                final View loading = getLayoutInflater().inflate(R.layout.view_load, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                loading.setLayoutParams(params);
                ((FrameLayout) view).addView(loading);

                String url = datas.get(position);

                loading.setVisibility(View.VISIBLE);
                // Loads the URL as a Bitmap, with both source and result cached on disk; on
                // failure defaultpic becomes the error drawable passed to onLoadFailed.
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.defaultpic)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                loading.setVisibility(View.GONE);
                                if (resource != null) {
                                    // Also overwrites the shared bitmap field, which then holds
                                    // the most recently loaded page; donwloadImgUrl reassigns it
                                    // from the array before saving.
                                    bitmap = resource;
                                    photoView.setImageBitmap(resource);
                                    // An empty array is recreated from the URL count before the
                                    // slot is written.
                                    if (bitmaps.length <= 0)
                                        bitmaps = new Bitmap[imgUrls.size()];
                                    // Stored under the page position so that donwloadImgUrl can
                                    // find it from the page number.
                                    bitmaps[position] = bitmap;
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                loading.setVisibility(View.GONE);
                                // errorDrawable is the defaultpic set with error() above.
                                photoView.setImageDrawable(errorDrawable);
                            }

                        });
                // Added at index 0; the same view is returned as the page key.
                container.addView(view, 0);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key from instantiateItem is the page view itself, so identity is enough to match
            // them.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the page view; the bitmap stays in its bitmaps slot.
            container.removeView((View) object);
        }

    }

}
