/*
 * Shows EyeNumber items read-only in the no_public_icon layout, with name, introduction, id and
 * avatar. Inflated rows are reused through a ViewHoder stored as each view's tag. UpdateLsit swaps
 * the list reference without calling notifyDataSetChanged, so the caller decides when rows redraw.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.EyeNumberList;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SkyEyeNumberAdpter extends BaseAdapter {
    private Context context;
    private List<EyeNumberList.EyeNumber> list;
    private URL urlPath;

    public SkyEyeNumberAdpter(Context context, List<EyeNumberList.EyeNumber> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only the reference is replaced; getCount and getView read the new list on the next redraw.
     */
    public void UpdateLsit(List<EyeNumberList.EyeNumber> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder vh;
        // Inflation and findViewById run only for a new row; reused rows read the holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.no_public_icon, null);
            vh = new ViewHoder();
            vh.ivDefault = (CircleImageView) convertView.findViewById(R.id.iv_default);
            vh.eyeNumberName = (TextView) convertView.findViewById(R.id.eye_number_name);
            vh.eyeNumberIntroduction = (TextView) convertView.findViewById(R.id.eye_number_introduction);
            vh.tyh_id=(TextView)convertView.findViewById(R.id.tyh_id);
            convertView.setTag(vh);

        } else {
            vh = (ViewHoder) convertView.getTag();
        }
        vh.eyeNumberName.setText(list.get(position).getTyh_name());
        vh.eyeNumberIntroduction.setText(list.get(position).getIntroduce());
        vh.tyh_id.setText(list.get(position).getTyh_id());
        // When the avatar URL is null, the image view is not touched. A malformed URL is only
        // logged.
        if (list.get(position).getAvatar_url() != null) {
            try {
                urlPath = new URL(list.get(position).getAvatar_url());
                // The placeholder shows until the bitmap arrives. DiskCacheStrategy.SOURCE keeps
                // the downloaded source on disk.
                Glide.with(context).load(urlPath).asBitmap().placeholder(R.mipmap.icon_no_public).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(vh.ivDefault);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    static class ViewHoder {
        CircleImageView ivDefault;
        TextView eyeNumberName;
        TextView eyeNumberIntroduction;
        TextView tyh_id;
    }
}
