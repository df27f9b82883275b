/*
 * Loads images into ImageView widgets through Glide, each public static method wrapping one kind
 * of request: plain bitmap loads with a chosen scale type, cover and avatar loads with a fixed
 * placeholder and error drawable, and GIF, blurred, circular and rounded-corner loads. Every
 * method catches exceptions from building or starting the request and only prints or logs them, so
 * a failed call never reaches the caller. The cover and avatar loaders fall back to the view's own
 * context when none is passed. Rounded corners come from the private CropRoundTransFormation,
 * which scales and centres the source into the target size and then paints it as a rounded
 * rectangle.
 */
package com.kx.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.kx.baselibrary.R;
import com.kx.baselibrary.view.BlurBitmapTranformation;

import java.security.MessageDigest;

public class GlideUtil {
    /**
     * Log tag for the failure messages written by loadGif and loadBitmap.
     */
    public static final String TAG = GlideUtil.class.getSimpleName();

    /**
     * Delegates to the four-argument loadBitmap with CENTER_CROP, so the view's scale type is
     * overwritten on every call.
     */
    public static void loadBitmap(Context context, Object localObject, ImageView imageOnView){
        loadBitmap(context,localObject,imageOnView,ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Same as loadBitmap with CENTER_CROP.
     */
    public static void loadImage(Context context, Object localObject, ImageView imageOnView){
        loadBitmap(context,localObject,imageOnView,ImageView.ScaleType.CENTER_CROP);
    }
    public static void loadImageWithPlaceHolder(Context context, Object localObject, ImageView imageOnView,Object placeholder){
        loadBitmap(context,localObject,imageOnView,ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * load audio cover
     */
    public static void loadAudioCover(Context context, Object localObject, ImageView imageOnView) {
        // A null view or source ends the call before any Glide request, so the view keeps whatever
        // it currently shows.
        if (imageOnView == null || localObject == null) {
            return;
        }
        try {
            // Only when both the argument and the view lack a context is there nothing for
            // Glide.with to bind the request's lifecycle to.
            if (context == null && imageOnView.getContext() == null) {
                return;
            }
            if (context == null) {
                context = imageOnView.getContext();
            }
            // The same drawable serves as placeholder while loading and as the error image when
            // the load fails, so a broken source still shows a default cover.
            Glide.with(context)
                    .load(localObject)
                    .placeholder(R.mipmap.ic_default_cover_audio)
                    .error(R.mipmap.ic_default_cover_audio)
                    .into(imageOnView);
        } catch (Exception ex) {
            // Exceptions, for example from Glide.with on a destroyed Activity, are printed and not
            // rethrown.
            ex.printStackTrace();
        }
    }
    /**
     * load series cover
     */
    public static void loadSeriesCover(Context context, Object localObject, ImageView imageOnView) {
        // Same guard and context fallback as loadAudioCover; only the default drawable differs.
        if (imageOnView == null || localObject == null) {
            return;
        }
        try {
            if (context == null && imageOnView.getContext() == null) {
                return;
            }
            if (context == null) {
                context = imageOnView.getContext();
            }
            Glide.with(context)
                    .load(localObject)
                    .placeholder(R.mipmap.ic_default_cover_set)
                    .error(R.mipmap.ic_default_cover_set)
                    .into(imageOnView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * load video cover
     */
    public static void loadVideoCover(Context context, Object localObject, ImageView imageOnView) {
        // Same guard and context fallback as loadAudioCover, with the video default drawable.
        if (imageOnView == null || localObject == null) {
            return;
        }
        try {
            if (context == null && imageOnView.getContext() == null) {
                return;
            }
            if (context == null) {
                context = imageOnView.getContext();
            }
            Glide.with(context)
                    .load(localObject)
                    .placeholder(R.mipmap.ic_default_cover_video)
                    .error(R.mipmap.ic_default_cover_video)
                    .into(imageOnView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * load comic cover
     */
    public static void loadComicCover(Context context, Object localObject, ImageView imageOnView) {
        // Same guard and context fallback as loadAudioCover, with the comic default drawable.
        if (imageOnView == null || localObject == null) {
            return;
        }
        try {
            if (context == null && imageOnView.getContext() == null) {
                return;
            }
            if (context == null) {
                context = imageOnView.getContext();
            }
            Glide.with(context)
                    .load(localObject)
                    .placeholder(R.mipmap.ic_default_cover_comic)
                    .error(R.mipmap.ic_default_cover_comic)
                    .into(imageOnView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * load diary cover
     */
    public static void loadDiaryCover(Context context, Object localObject, ImageView imageOnView) {
        // Same guard and context fallback as loadAudioCover, and it uses the audio cover drawable
        // as its default.
        if (imageOnView == null || localObject == null) {
            return;
        }
        try {
            if (context == null && imageOnView.getContext() == null) {
                return;
            }
            if (context == null) {
                context = imageOnView.getContext();
            }
            Glide.with(context)
                    .load(localObject)
                    .placeholder(R.mipmap.ic_default_cover_audio)
                    .error(R.mipmap.ic_default_cover_audio)
                    .into(imageOnView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * load user avatar cover
     */
    public static void loadAvatarCover(Context context, Object localObject, ImageView imageOnView) {
        // Unlike the cover loaders, a null source is not rejected here; only a null view ends the
        // call.
        if (imageOnView == null) {
            return;
        }
        try {
            if (context == null && imageOnView.getContext() == null) {
                return;
            }
            if (context == null) {
                context = imageOnView.getContext();
            }

            // A null source or an empty string skips loading a model and shows the default avatar
            // resource directly. A blank string such as " " is not empty and takes the second
            // branch, where a failed load falls back to the same drawable through error().
            if(localObject == null
                    || (localObject instanceof String && ((String)localObject).isEmpty())){
                Glide.with(context)
                        .load(R.mipmap.ic_avatar_default_unofficial)
                        .into(imageOnView);
            }else {
                Glide.with(context)
                        .load(localObject)
                        .placeholder(R.mipmap.ic_avatar_default_unofficial)
                        .error(R.mipmap.ic_avatar_default_unofficial)
                        .into(imageOnView);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void loadGif(Context context, Object localObject, ImageView imageOnView) {
        // Here the context, not the view, is required; a null view reaches into(), and the
        // exception it raises is caught and logged.
        if (context == null || localObject == null) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions();
            // asGif makes Glide decode the source as an animated GIF.
            Glide.with(context)
                    .asGif()
                    .load(localObject)
                    .apply(options)
                    .into(imageOnView);
        } catch (Exception e) {
            Log.e(TAG, "图片加载失败：" + e.getMessage());
        }
    }

    /**
     * Sets the scale type first, then starts a static bitmap load; asBitmap means an animated
     * source shows a single frame. With a null context or source no request is made, only an error
     * is logged, and the view keeps its current image.
     */
    public static void loadBitmap(Context context, Object localObject, ImageView imageOnView, ImageView.ScaleType scaleType) {
        try {
            RequestOptions options = new RequestOptions();
            // Runs before the null checks, so the scale type changes even when no load follows; a
            // null view throws here and the exception is caught and logged.
            imageOnView.setScaleType(scaleType);
            if (context != null && localObject != null) {
                Glide.with(context)
                        .asBitmap()
                        .load(localObject)
                        .apply(options)
                        .into(imageOnView);
            } else {
                Log.e(TAG, "图片加载失败：" + "context != null" + (localObject == null ? "地址:null" : localObject.toString()));
            }
        } catch (Exception e) {
            Log.e(TAG, "图片加载失败：" + e.getMessage());
        }
    }

    public static void loadBlur(Context context, Object localObject, ImageView imageOnView) {
        try {
            // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk,
            // so a repeated load of the same source can reuse the blurred output.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (context != null) {
                // The blur transformation is applied first and the caching options are merged
                // after it; the result then fades in over 700 ms.
                RequestBuilder requestBuilder = Glide
                        .with(context)
                        .load(localObject)
                        .apply(RequestOptions.bitmapTransform(new BlurBitmapTranformation(100)))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade(700))
                ;
                requestBuilder.into(imageOnView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * RoundCorners is passed through DisplayUtil.getDimensionPixelOffset, and that result becomes
     * the corner radius drawn on the bitmap canvas.
     */
    public static void loadCorner(Context context, Object localObject, ImageView imageOnView, int RoundCorners) {
        try {
            // The transformation is built before the context is checked; its constructor reads
            // Glide's bitmap pool from that context, and any exception it throws lands in the
            // catch below.
            RequestOptions options = RequestOptions.bitmapTransform(
                    new CropRoundTransFormation(context, DisplayUtil.getDimensionPixelOffset(RoundCorners))
            );
            // CENTER_CROP on the view matches the centre-crop that transform already performs on
            // the bitmap.
            imageOnView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                RequestBuilder requestBuilder = Glide.with(context).load(localObject).apply(options);
                requestBuilder.into(imageOnView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context skips the load silently, with no log entry, unlike loadBitmap.
     */
    public static void loadRound(Context context, Object localObject, ImageView imageOnView) {
        try {
            imageOnView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                RequestBuilder requestBuilder = Glide
                        .with(context)
                        .load(localObject)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()));
                requestBuilder.into(imageOnView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Glide Transformation that scales a source bitmap to cover the requested size, centres it,
     * and paints it into a pooled ARGB_8888 bitmap as a rounded rectangle with radius mRadius. Its
     * identity for caching is the class name plus the radius.
     */
    private static class CropRoundTransFormation implements Transformation<Bitmap> {

        /**
         * Pool the output bitmap is taken from and later handed back to through the returned
         * BitmapResource.
         */
        private BitmapPool mBitmapPool;
        /**
         * Radius used for both x and y in drawRoundRect; stays 0 when only the pool constructor
         * runs.
         */
        private int mRadius;

        /**
         * Chains to the pool constructor with Glide's shared pool, then sets the radius.
         */
        CropRoundTransFormation(Context context, int radius) {
            this(Glide.get(context).getBitmapPool());
            mRadius = radius;
        }

        CropRoundTransFormation(BitmapPool pool) {
            mBitmapPool = pool;
        }

        /**
         * BitmapPool.get returns a bitmap cleared to transparent, so the area outside the rounded
         * rectangle stays transparent in the exactly outWidth by outHeight output.
         */
        @Override
        public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
            //获取原图片
            Bitmap source = resource.get();
            //按目标宽高取一个不带内容的bitmap
            Bitmap squared = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            //根据新生成的bitMap生成画布
            Canvas canvas = new Canvas(squared);
            Paint paint = new Paint();
            //将原bitmap复制到新的shader中
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

            //原图与目标大小不同时，缩放并居中原图
            if (source.getWidth() != outWidth || source.getHeight() != outHeight) {
                Matrix matrix = new Matrix();
                float scale;
                float dx = 0, dy = 0;
                // Comparing cross products avoids division: true means the source is relatively
                // wider than the target, so it is scaled to the target height and centred
                // horizontally. Example: a 200x100 source into 100x100 gives 20000 > 10000, scale
                // = 100/100 = 1, dx = (100 - 200) * 0.5 = -50, cropping 50 px from each side.
                // Otherwise the source is relatively taller, is scaled to the width, and dy
                // centres it vertically.
                if (outHeight * source.getWidth() > outWidth * source.getHeight()) {
                    //缩放的比例
                    scale = outHeight / (float) source.getHeight();
                    dx = (outWidth - source.getWidth() * scale) * 0.5f;
                } else {
                    scale = outWidth / (float) source.getWidth();
                    dy = (outHeight - source.getHeight() * scale) * 0.5f;
                }
                //矩阵变化，根据缩放比例进行缩放，根据dx、dy平移
                matrix.setScale(scale, scale);
                // Adding 0.5 and casting rounds the offset to whole pixels; the cast truncates
                // toward zero, so -50 stays -50 and -49.7 becomes -49.
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                //设置图片的矩阵变化，使原图按照计算后的效果重新绘制到画布中
                shader.setLocalMatrix(matrix);
            }

            paint.setShader(shader);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0, 0, outWidth, outHeight);
            // The shader, transformed by the matrix, fills this rectangle, so the scaled source
            // appears only inside the rounded shape.
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            // Wrapping the pooled bitmap lets Glide return it to the same pool when the resource
            // is released.
            return BitmapResource.obtain(squared, mBitmapPool);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Class name plus radius feeds the disk cache key, so outputs for different radii are
            // stored separately; CHARSET comes from Glide's Key interface, which Transformation
            // extends.
            messageDigest.update((getClass().getName() + mRadius).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode depend only on the radius, matching the disk key, so Glide can
            // treat two instances with the same radius as the same transformation.
            return o instanceof CropRoundTransFormation && ((CropRoundTransFormation) o).mRadius == mRadius;
        }

        @Override
        public int hashCode() {
            return (getClass().getName() + mRadius).hashCode();
        }
    }
}
