/*
 * Plugs Glide into the BaseImageLoader interface, binding each request to the application context
 * rather than the passed one, so the load follows the application's lifecycle.
 */
package com.ixvirex.adocker.data.model.my;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import modules.views.image.loader.BaseImageLoader;

public class GlideImageLoader extends BaseImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
