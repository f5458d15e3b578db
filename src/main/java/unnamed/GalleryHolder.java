/*
 * View holder stored as the tag of each gallery row view.
 */
package unnamed;

import android.widget.ImageView;

import com.caltemex.obdprj.http.bean.NewsList2Bean;

public final class GalleryHolder {
    public ImageView image;
    public NewsList2Bean news;
}
