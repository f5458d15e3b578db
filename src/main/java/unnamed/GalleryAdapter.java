/*
 * Adapter that feeds the home page news list into the gallery, one full-size image per item. Each
 * row view is inflated once and tagged with a holder. On every bind, relative image paths are made
 * absolute first and then loaded through the fragment's shared image loader. The current holder is
 * kept in the fragment's galleryHolder field rather than in a local variable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.caltemex.obdprj.R;
import com.tools.lang.StringUtil;
import com.caltemex.obdprj.http.bean.NewsList2Bean;

import java.util.List;

public final class GalleryAdapter extends BaseAdapter {
    List items;

    final HomeFragment homeFragment;

    public GalleryAdapter(HomeFragment fragment, List items) {
        homeFragment = fragment;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the gallery shows nothing before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, since items carry no stable id here.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            homeFragment.galleryHolder = new GalleryHolder();
            convertView = LayoutInflater.from(homeFragment.activity).inflate(R.layout.ui_main_gallery, null);
            homeFragment.galleryHolder.image = (ImageView) convertView.findViewById(R.id.image_gallery);
            homeFragment.galleryHolder.news = (NewsList2Bean) items.get(position);
            convertView.setTag(homeFragment.galleryHolder);
        } else {
            homeFragment.galleryHolder = (GalleryHolder) convertView.getTag();
        }

        if (items != null) {
            if (items.size() != 0) {
                // The modulo keeps the index inside the list: with 4 items, position 5 reads item
                // 1.
                NewsList2Bean news = (NewsList2Bean) items.get(position % items.size());
                String url = news.getImgPath();
                // relative paths are prefixed with the server address
                if (!(StringUtil.isEmpty(url) || StringUtil.isHttpUrl(url))) {
                    // A non-empty path that is not an http URL gets the server address prepended;
                    // empty paths and http URLs are used as they are.
                    url = ServerAddress.getVideoUrl() + url;
                }

                if (homeFragment.debug) {
                    LogUtil.info(HomeFragment.TAG, "url:" + url);
                }
                homeFragment.imageLoader.displayImage(url, homeFragment.galleryHolder.image);
            }
        }
        if (convertView != null) {
            convertView.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        }
        return convertView;
    }
}
