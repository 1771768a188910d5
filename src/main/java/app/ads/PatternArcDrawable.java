/*
 * Draws an ad background: a repeating diagonal stripe pattern fills the whole canvas, and a solid
 * shape in the ad's icon colour is drawn on top. The shape is a half-oval over the top of the
 * bounds, closed down to the bottom edge. That path is rebuilt on each setBounds call, so bounds
 * must be set before draw.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.core.AppUtil;

public final class PatternArcDrawable extends Drawable {

    public final DensityScale dimens;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public Path path;

    public PatternArcDrawable(int bgColor, int patternColor, TextAd ad, DensityScale dimens) {
        this.dimens = dimens;
        // Create the background
        int size = AppUtil.scale(4);
        // A tile of AppUtil.scale(4) pixels. The main diagonal plus the two lines offset by one
        // tile fill the corners, so the stripes join up when the tile repeats.
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(patternColor);
        paint.setStrokeWidth(size / 5f);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(bgColor);
        canvas.drawLine(0, size, size, 0, paint);
        canvas.drawLine(-size, size, size, -size, paint);
        canvas.drawLine(0, size * 2, size * 2, 0, paint);

        fillPaint = new Paint();
        // REPEAT in both directions tiles the small bitmap over whatever area the paint covers.
        fillPaint.setShader(new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default paint style is fill, so the path is filled with the icon colour rather than
        // outlined.
        strokePaint.setColor(ad.config.iconColor);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        path = new Path();
        path.moveTo(left, bottom);
        // The oval reaches 30 scaled units past each side and 50 above the top, and its bottom
        // sits two-thirds of the way down (integer division). Sweeping −180 from 180° traces its
        // upper half from the left point to the right point. arcTo first joins (left, bottom) to
        // the arc's start with a line.
        path.arcTo(new RectF(left - dimens.scaleSize(30), top - dimens.scaleSize(50),
                right + dimens.scaleSize(30), top + 2 * (bottom - top)
                / 3), 180, -180);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        drawBackground(canvas);
        canvas.drawPath(path, strokePaint);
    }

    public void drawBackground(Canvas canvas) {
        // drawPaint ignores the bounds and fills the whole clip with the pattern.
        canvas.drawPaint(fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
