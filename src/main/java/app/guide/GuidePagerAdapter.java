/*
 * Pages through a fixed list of prebuilt ImageViews. Each view is added to the container when its
 * page is created and removed when the page is destroyed.
 */
package app.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<ImageView> imageViews;
    private int[] imageResIds;

    public GuidePagerAdapter(List<ImageView> views, int[] resIds) {
        this.imageResIds = resIds;
        this.imageViews = views;
    }

    @Override
    public int getCount() {
        // The count comes from the id array, not the view list, so both must have the same length
        // or instantiateItem indexes past the list.
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        //当滑动到新的界面时，剪木听 是否是 之前创建的View
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused rather than inflated, so a view must not already have a parent when its
        // page is added.
        ImageView imageView = imageViews.get(position);

        //c. 将View添加到容器中
        container.addView(imageView);
        //d.返回创建的这个View
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //在这个方法中移除或销毁 View
        container.removeView((View) object);
    }

}
