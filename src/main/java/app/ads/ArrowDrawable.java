/*
 * Draws a stroked chevron in the ad's icon color, and once bounds are set, a second copy shifted
 * right by the bounds' width, both with the same paint. The constructor fixes the first path and
 * onBoundsChange derives the second from it, so draw shows a single chevron until bounds arrive.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    public final Path path = new Path(), shadowPath = new Path();
    public final Paint paint = new Paint();

    public ArrowDrawable(TextAd ad, int strokeWidth, int base, int arrowLen, int bgHeight) {
        paint.setColor(ad.config.iconColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.STROKE);
        // The tip sits at (base, bgHeight) with arms reaching arrowLen back and up or down; e.g.
        // base 20, arrowLen 6, bgHeight 10 gives points (14,4), (20,10), (14,16).
        final float left = base - arrowLen;
        path.moveTo(left, bgHeight - arrowLen);
        path.lineTo(base, bgHeight);
        path.lineTo(left, bgHeight + arrowLen);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
        canvas.drawPath(shadowPath, paint);
    }

    @Override
    public void setAlpha(int a0) {}

    @Override
    public void setColorFilter(ColorFilter cf0) {}

    @Override
    public int getOpacity() {return PixelFormat.UNKNOWN;}

    @Override
    public void onBoundsChange(Rect bounds) {
        // Offset writes into shadowPath and leaves path untouched, so repeated bound changes never
        // accumulate shifts.
        super.onBoundsChange(bounds);
        // second arrow is the first one moved right by the bounds' width
        path.offset(bounds.width(), 0F, shadowPath);
    }
}
