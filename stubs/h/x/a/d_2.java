// Stand-in for banner 1.4's Transformer (names as the obfuscated calls use them): a is the default
// page transformer.
package h.x.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class d_2 {
    public static Class<? extends ViewPager.PageTransformer> a = Default.class;

    public static class Default implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
