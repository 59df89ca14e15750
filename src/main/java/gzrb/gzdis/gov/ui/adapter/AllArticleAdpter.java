/*
 * Feeds a plain list of strings to an AdapterView, one row per string. Each row is inflated from
 * the article layout, and only its name text is filled from the list; the time and image views are
 * looked up but not set.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gzrb.gzdis.gov.R;

import java.util.List;

public class AllArticleAdpter extends BaseAdapter {
    private List<String> list;
    private Context context;


    public AllArticleAdpter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Without a context, getView takes the inflater's context from the parent view instead.
     */
    public AllArticleAdpter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the row's position.
        return i;
    }

    /**
     * Caches the three looked-up views on each inflated row through setTag, so recycled rows skip
     * findViewById.
     */
    static class ViewHoder {
           ImageView ivArticleImage;
           TextView tvArticleName, tvArticleTime;

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHoder hoder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context != null ? context : viewGroup.getContext()).inflate(R.layout.icon_all_article, null);
            hoder=new ViewHoder();
            hoder.tvArticleName = convertView.findViewById(R.id.tv_article_name);
            hoder.tvArticleTime = convertView.findViewById(R.id.tv_article_time);
            hoder.ivArticleImage = convertView.findViewById(R.id.iv_article_image);
            convertView.setTag(hoder);
        }else{
            hoder= (ViewHoder) convertView.getTag();
        }
        hoder.tvArticleName.setText(list.get(i));
        return convertView;
    }
}
