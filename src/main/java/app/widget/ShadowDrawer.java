/*
 * Paints soft shadows: drawCornerShadow fills a pie wedge with a radial gradient, and
 * drawEdgeShadow fills a rectangle with a vertical linear gradient, each under a matrix the caller
 * supplies. setColor derives the colours both gradients use, and the constructors call it. Both
 * draw methods change the RectF they receive, and the colour and position arrays are static, so
 * every instance rewrites them before each shader is built.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * Draws gradient shadows for rounded corners and straight edges.
 */
public class ShadowDrawer {
    private static final float[] edgePositions = {0, 0.5f, 1};
    private static final int[] edgeColors = new int[3];
    private static final float[] cornerPositions = {0, 0, 0.5f, 1};
    private static final int[] cornerColors = new int[4];
    private final Path cornerPath;
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint fillPaint;
    private Paint clearPaint;
    private int startColor;
    private int middleColor;
    private int endColor;
    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int fillColor) {
        cornerPath = new Path();
        clearPaint = new Paint();
        fillPaint = new Paint();

        setColor(fillColor);
        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCornerShadow(Canvas canvas, Matrix matrix, RectF shadowBounds, int cornerRadius,
                                 float startAngle, float sweepAngle) {
        // A negative sweep selects the vertical form: there is no cut-out path, the bounds stay as
        // given, and the colours run from start to end outward instead of from end to start.
        boolean drawVerticalCorner = sweepAngle < 0;
        Path path = cornerPath;
        if (drawVerticalCorner) {
            cornerColors[0] = 0;
            cornerColors[1] = startColor;
            cornerColors[2] = middleColor;
            cornerColors[3] = endColor;
        } else {
            path.rewind();
            path.moveTo(shadowBounds.centerX(), shadowBounds.centerY());
            path.arcTo(shadowBounds, startAngle, sweepAngle);
            path.close();

            // A negative inset grows the bounds by cornerRadius on every side, so the shadow
            // reaches past the shape's corner.
            shadowBounds.inset(-cornerRadius, -cornerRadius);

            cornerColors[0] = 0;
            cornerColors[1] = endColor;
            cornerColors[2] = middleColor;
            cornerColors[3] = startColor;
        }

        float radius = shadowBounds.width() / 2f;
        // A zero or negative width leaves nothing to draw, and returning here also avoids dividing
        // by zero below.
        if (radius <= 0) {
            return;
        }

        // Example: original bounds 20 wide and cornerRadius 10 give a width of 40 after the inset,
        // radius 20, offsetX 0.5 and stops {0, 0.5, 0.75, 1}, so the gradient is clear inside the
        // shape and fades across the outer 10 units.
        float offsetX = 1 - (cornerRadius / radius);
        cornerPositions[1] = offsetX;
        cornerPositions[2] = offsetX + ((1 - offsetX) / 2);
        cornerPaint.setShader(new RadialGradient(shadowBounds.centerX(), shadowBounds.centerY(),
                radius, cornerColors, cornerPositions, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        // The wedge is clipped away so the gradient does not paint inside the shape's own corner.
        if (!drawVerticalCorner) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }

        canvas.drawArc(shadowBounds, startAngle, sweepAngle, true, cornerPaint);

        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF shadowBounds, int radius) {
        // The top moves up by radius while the bottom stays put: top 10, bottom 20 and radius 4
        // become top 6, bottom 20.
        shadowBounds.bottom += radius;
        shadowBounds.offset(0, -radius);

        edgeColors[0] = startColor;
        edgeColors[1] = middleColor;
        edgeColors[2] = endColor;

        LinearGradient shader = new LinearGradient(shadowBounds.left, shadowBounds.top, shadowBounds.left, shadowBounds.bottom,
                edgeColors, edgePositions, Shader.TileMode.CLAMP);
        edgePaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);

        canvas.drawRect(shadowBounds, edgePaint);

        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Only the stored colours and the fill paint change here; the corner and edge paints pick up
     * new colours when the next draw builds their shaders.
     */
    public void setColor(int color) {
        // the shadow fades from alpha 68 through alpha 20 to fully transparent
        endColor = u.a_2.d(color, 68);
        middleColor = u.a_2.d(color, 20);
        startColor = u.a_2.d(color, 0);
        fillPaint.setColor(endColor);
    }
}
