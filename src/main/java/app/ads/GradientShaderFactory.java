/*
 * Supplies a ShapeDrawable with a shader sized to its current bounds. Variants 0 and 1 are
 * vertical linear gradients from top to bottom, and any other variant is a radial gradient centred
 * in the shape.
 */
package app.ads;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int variant;

    public GradientShaderFactory(int variant) {this.variant = variant;}

    @Override
    public Shader resize(int width, int height) {
        Shader sh0;
        switch (variant) {
            case 0:
                // The stops repeat the first color at both ends and keep colors three and four
                // equal, giving thin bands in the top 4%, a flat span from 4% to 80%, then a fade
                // back to the edge color.
                sh0 = new LinearGradient(0F, 0F, 0F, height,
                        new int[]{-10908144, -6372760, -8343745, -8343745, -10908144},
                        new float[]{0.0F, 0.02F, 0.04F, 0.8F, 1.0F}, Shader.TileMode.CLAMP);
                break;
            case 1:
                sh0 = new LinearGradient(0F, 0F, 0F, height,
                        new int[]{-14408668, -10000280, -12763586, -12763586, -14408668},
                        new float[]{0.0F, 0.02F, 0.04F, 0.8F, 1.0F}, Shader.TileMode.CLAMP);
                break;
            default:
                final int centerX = width / 2, centerY = height / 2;
                // The radius is half the width, so on a shape taller than it is wide, CLAMP fills
                // everything past the radius with the last stop's color.
                sh0 = new RadialGradient(centerX, centerY, (float) width / 2,
                        new int[]{-1593835521, 1358954495, 687865855, 150994943, 16777215},
                        new float[]{0.0F, 0.3F, 0.56F, 0.82F, 1.0F}, Shader.TileMode.CLAMP);
        }
        return sh0;
    }
}
