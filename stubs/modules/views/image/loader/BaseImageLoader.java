// Stand-in for banner 1.4's image loader base class (com.youth.banner.loader.ImageLoader, imported
// by the app under this name): makes each page's ImageView and lets the subclass fill it.
package modules.views.image.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class BaseImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
