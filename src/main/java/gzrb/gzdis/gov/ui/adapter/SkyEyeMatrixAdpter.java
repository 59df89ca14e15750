/*
 * Shows EyeNumber items in rows with an avatar, name, id, introduction and a follow/unfollow
 * button pair. getView reuses row views through a ViewHoder stored as the view's tag and loads the
 * avatar with Glide. It shows one of the two buttons according to is_subscribe and attaches new
 * click listeners bound to the adapter, position and holder. Those listeners and their subscribers
 * read context and list through package-visible fields and write is_subscribe back into the items.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.EyeNumberList;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SkyEyeMatrixAdpter extends BaseAdapter {
    /**
     * These fields are package-private because the click listener and subscriber classes read them
     * directly.
     */
    Context context;
    List<EyeNumberList.EyeNumber> list;
    private URL urlPath;


    public SkyEyeMatrixAdpter(Context context, List<EyeNumberList.EyeNumber> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only the reference changes. Nothing here calls notifyDataSetChanged, so rows refresh only
     * when that is called elsewhere.
     */
    public void UpdateList(List<EyeNumberList.EyeNumber> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder vh;
        // The first use inflates the layout and caches its child views in a holder. Recycled views
        // take the holder back from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_eyesc_icon, null);
            vh = new ViewHoder();
            vh.ivDefault = (CircleImageView) convertView.findViewById(R.id.iv_default);
            vh.eyeNumberName = (TextView) convertView.findViewById(R.id.eye_number_name);
            vh.eyeNumberIntroduction = (TextView) convertView.findViewById(R.id.eye_number_introduction);
            vh.btNoAttention = (Button) convertView.findViewById(R.id.bt_no_attention);
            vh.btAttention = (Button) convertView.findViewById(R.id.bt_attention);
            vh.tyh_id=(TextView)convertView.findViewById(R.id.tv_tyh_id);
            convertView.setTag(vh);

        } else {
            vh = (ViewHoder) convertView.getTag();
        }
        vh.eyeNumberName.setText(list.get(position).getTyh_name());
        // A null URL cancels any Glide load on the image view and shows the placeholder. A
        // malformed URL is only logged, and the image view is left as it was.
        if (list.get(position).getAvatar_url() != null) {
            try {
                urlPath = new URL(list.get(position).getAvatar_url());
                Glide.with(context).load(urlPath).asBitmap().diskCacheStrategy( DiskCacheStrategy.SOURCE).placeholder(R.mipmap.icon_no_public).into(vh.ivDefault);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            Glide.clear(vh.ivDefault);
            vh.ivDefault.setImageResource(R.mipmap.icon_no_public);
        }
        vh.tyh_id.setText(list.get(position).getTyh_id());
        vh.eyeNumberIntroduction.setText(list.get(position).getIntroduce());

        String is_subscribe = list.get(position).getIs_subscribe();
        // A value other than "0" or "1" leaves both buttons as the reused view had them.
        if ("0".equals(is_subscribe)) {
            vh.btNoAttention.setVisibility(View.VISIBLE);
            vh.btAttention.setVisibility(View.INVISIBLE);
        } else if ("1".equals(is_subscribe)){
            vh.btNoAttention.setVisibility(View.INVISIBLE);
            vh.btAttention.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind so a reused row acts on its current position.
        // btAttention, shown when followed, cancels; btNoAttention follows.
        vh.btAttention.setOnClickListener(new CancelAttentionClickListener(this, position, vh));
        vh.btNoAttention.setOnClickListener(new AttentionClickListener(this, position, vh));
        return convertView;
    }

    static class ViewHoder {
        CircleImageView ivDefault;
        TextView eyeNumberName;
        TextView eyeNumberIntroduction;
        Button btNoAttention;
        Button btAttention;
        TextView tyh_id;
    }
}
