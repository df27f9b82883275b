/*
 * Image loader for the XPopup viewer, backed by Glide. loadImage shows the image at its original
 * size in the view. getImageFile downloads the image and blocks until the file is ready.
 */
package com.kx.android.usercenter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class ImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        //指定Target.SIZE_ORIGINAL，加载原图
        try {
            // Any exception is swallowed, so a failed load leaves the view unchanged.
            Glide.with(imageView)
                    .load(uri)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // submit().get() blocks the calling thread until the download finishes. Any failure is
            // printed, and the method returns null.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
