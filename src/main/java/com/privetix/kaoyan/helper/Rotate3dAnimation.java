/*
 * Flips a view around the vertical axis through its center while moving it along the Z axis by up
 * to DEPTH_Z.
 */
package com.privetix.kaoyan.helper;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕view中心Y轴的3D翻转动画，翻转时沿Z轴推远或拉近
 */
public class Rotate3dAnimation extends Animation {
    //Z轴最大深度
    private static final float DEPTH_Z = 310.0f;

    private final float fromDegrees;
    private final float toDegrees;
    //true 由近到远（退出），false 由远到近（进入）
    private final boolean reverse;
    private float centerX;
    private float centerY;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // initialize runs before the first frame, so the center and camera are ready when
        // applyTransformation first uses them.
        centerX = width / 2f;
        centerY = height / 2f;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        if (reverse) {
            // Depth grows from 0 to DEPTH_Z when reverse is true and shrinks from DEPTH_Z to 0
            // otherwise. At time 0.5 both give 155, and a 0 to 90 degree turn stands at 45.
            camera.translate(0.0f, 0.0f, DEPTH_Z * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, DEPTH_Z * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the center to the origin before the camera matrix and back afterwards makes the
        // rotation pivot on the view's center.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
