/*
 * Draws a stroked chevron twice in the style's icon colour. The constructor builds a V-shaped top
 * path, and each bounds change copies it, shifted down by the bounds height plus extraOffset, into
 * the bottom path; draw then strokes both paths.
 */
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
     * The top path is a V from (-strokeWidth,-rise) through (tipX,tipY) to
     * (width+strokeWidth,-rise). Its ends sit rise above the top edge and reach one
     * stroke width past the left and right edges.
     */
    public ArcDrawable(AdStyle adStyle, int strokeWidth, int rise, int tipX, int tipY, int width, int extraOffset) {
        this.topPath = new Path();
        this.bottomPath = new Path();
        this.extraOffset = extraOffset;
        this.paint.setColor(adStyle.iconColor);
        this.paint.setStrokeWidth((float) strokeWidth);
        // Miter joins keep the tip of the V pointed rather than rounded.
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.topPath.moveTo((float) (-strokeWidth), (float) (-rise));
        this.topPath.lineTo((float) tipX, (float) tipY);
        this.topPath.lineTo((float) (width + strokeWidth), (float) (-rise));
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
        // Path.offset with a destination writes the shifted copy into bottomPath and leaves
        // topPath unchanged, so repeated bounds changes do not add up; a 100-pixel-high rect with
        // extraOffset 4 puts the bottom V 104 pixels below the top one.
        this.topPath.offset(0.0f, (float) (rect.height() + this.extraOffset), this.bottomPath);
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
