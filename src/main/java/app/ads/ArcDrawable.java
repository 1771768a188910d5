package app.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ArcDrawable extends Drawable {
    public final int extraOffset;
    public final Path topPath;
    public final Path bottomPath;
    public final Paint paint = new Paint();

    /**
     * The top path is a V from (-i6,-i7) through (i8,i9) to (i10+i6,-i7). Its ends reach one
     * stroke width past the left and right edges.
     */
    public ArcDrawable(AdStyle adStyle, int i6, int i7, int i8, int i9, int i10, int i11) {
        this.topPath = new Path();
        this.bottomPath = new Path();
        this.extraOffset = i11;
        this.paint.setColor(adStyle.iconColor);
        this.paint.setStrokeWidth((float) i6);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.topPath.moveTo((float) (-i6), (float) (-i7));
        this.topPath.lineTo((float) i8, (float) i9);
        this.topPath.lineTo((float) (i10 + i6), (float) (-i7));
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(this.topPath, this.paint);
        canvas.drawPath(this.bottomPath, this.paint);
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The bottom path is rebuilt on each bounds change as the top one moved down by height
        // plus extraOffset. For example, height 100 and offset 10 shift it by 110.
        this.topPath.offset(0.0f, (float) (rect.height() + this.extraOffset), this.bottomPath);
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
