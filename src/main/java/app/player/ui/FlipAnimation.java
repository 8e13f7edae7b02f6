/*
 * Rotates a view about the Y axis with a Camera while shifting it along Z, giving one turn of a
 * card flip. The angle moves linearly from fromDegrees to toDegrees with interpolatedTime. With
 * reverse true the Z offset grows from 0 to depth; with reverse false it shrinks from depth to 0.
 */
package app.player.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    public final float fromDegrees;
    public final float toDegrees;
    public final float pivotX;
    public final float pivotY;
    public final boolean reverse;
    public final float depth;
    public Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Example: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;

        Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        Log.i("interpolatedTime", interpolatedTime + "");
        // save and restore stop each frame's translate and rotate from piling up on the shared
        // camera.
        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Translating by the pivot before and after makes the turn happen about (pivotX, pivotY)
        // instead of the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is only made here, so applyTransformation depends on initialize having run
        // first.
        camera = new Camera();
    }

}
