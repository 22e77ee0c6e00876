// Stand-in for the banner 1.4 view (com.youth.banner.Banner) under the obfuscated method names the
// app calls: a ViewPager of images filled by the app's loader, turning pages every delay while
// auto play is on, and telling the banner listener which page was tapped.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import h.x.a.f.b_2;
import modules.views.image.loader.BaseImageLoader;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private BaseImageLoader imageLoader;
    private b_2 listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setImageLoader */
    public Banner y(BaseImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    /** setBannerStyle; the stand-in draws no indicator. */
    public Banner t(int style) {
        return this;
    }

    /** setImages */
    public Banner z(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    /** setBannerAnimation */
    public Banner s(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // no transformer: pages slide as usual
        }
        return this;
    }

    /** isAutoPlay */
    public Banner q(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    /** setDelayTime */
    public Banner x(int delay) {
        this.delayTime = delay;
        return this;
    }

    /** setIndicatorGravity; the stand-in draws no indicator. */
    public Banner A(int gravity) {
        return this;
    }

    /** setOnBannerListener */
    public Banner D(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** start: builds the pages and starts auto play. */
    public Banner H() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.a(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        I();
        return this;
    }

    /** startAutoPlay */
    public void I() {
        handler.removeCallbacks(turnPage);
        if (autoPlay) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    /** stopAutoPlay */
    public void J() {
        handler.removeCallbacks(turnPage);
    }
}
