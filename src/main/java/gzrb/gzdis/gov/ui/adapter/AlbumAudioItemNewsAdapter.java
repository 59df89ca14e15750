/*
 * Binds one album entry into a grid cell. It picks the cover URL from a stored Wi-Fi preference
 * and the current connection, then loads that URL through Glide into a rounded image view. It also
 * fills in the episode count and album name, and passes taps on the cell to a listener that
 * callers register with setOnItemClickListener.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.widget.MusicRoundImageView;

public class AlbumAudioItemNewsAdapter extends CommonRecycleViewAdapter<NewsInfo.ModuleAdioEntity.AlbumAudioEntity> {

    /**
     * Stays null until setOnItemClickListener is called, so taps made before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public AlbumAudioItemNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolderHelper holder, final NewsInfo.ModuleAdioEntity.AlbumAudioEntity info) {
        String img_url;
        // 开启"仅WiFi加载图片"时，非WiFi网络下不加载封面
        boolean isWifi = (boolean) SPUtils.get(context, "iswifi", false);
        if (isWifi) {
            // Off Wi-Fi, the request gets an empty string instead of the thumbnail URL.
            img_url = NetWorkUtils.isWifiConnected(context) ? info.getCover_square_thumb() : "";
        } else {
            img_url = info.getCover_square_thumb();
        }
        final MusicRoundImageView music = holder.getView(R.id.audio_img_view);
        // The same drawable serves as both placeholder and error image, and RESULT keeps the
        // center-cropped bitmap in the disk cache. The target's setResource only hands the bitmap
        // on to its parent.
        Glide.with(context).load(img_url).asBitmap().error(R.drawable.default1_1).placeholder(R.drawable.default1_1).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(new BitmapImageViewTarget(music) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
            }
        });
        holder.setText(R.id.audio_num, info.getCount() + "集");
        holder.setText(R.id.audio_name, info.getAlbum_name());
        holder.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, info, getPosition(holder));
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewsInfo.ModuleAdioEntity.AlbumAudioEntity audioEntity, int position);
    }
}
