/*
 * Supplies a fixed list of prebuilt page views to a view pager. Each position maps to the list
 * entry at that index, which is added to the container on instantiate and removed on destroy. The
 * view itself serves as the page key, so isViewFromObject is only an identity check.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caltemex.obdprj.ui.GuideUI;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
  public GuidePagerAdapter(GuideUI i0, List<View> io1) {
    this.guideUi = i0;
    this.pages = io1;
  }
  final GuideUI guideUi;
  
  List<View> pages;
  
  @Override
  public final int getCount() {
    return this.pages.size();
  }
  
  @Override
  public final boolean isViewFromObject(android.view.View v, Object o) {
    return (v == o);
  }
  
  @Override
  public final void destroyItem(ViewGroup v, int i0, Object o1) {
    v.removeView(this.pages.get(i0));
  }
  
  @Override
  public final int getItemPosition(Object o) {
    return super.getItemPosition(o);
  }
  
  @Override
  public final Object instantiateItem(ViewGroup v, int i1) {
    View v0 = pages.get(i1);
    // each guide page fills the whole pager
    v0.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    v.addView(v0);
    return v0;
  }
}
