/*
 * A Universal Image Loader display step that replaces the loaded bitmap with a new ARGB_8888
 * square. The square holds only a circle cut from the image's centre, and everything outside the
 * circle stays transparent.
 */
package cn.ralnefen.parking.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the image cut to a circle: the largest centred square, with margin pixels left clear
 * around the circle.
 */
public class Displayer implements BitmapDisplayer {

    private final int margin;

    public Displayer(int margin) {
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(toCircle(bitmap));
    }

    private Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the square's origin lands on the centred crop; e.g. a 300x200
        // source gives size 200 and a shift of (-50, 0).
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The radius is half the side minus margin, e.g. margin 10 on a 200 px square gives radius
        // 90.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f - margin, paint);
        return output;
    }
}
