/*
 * Holds a circle as centre coordinates and radius in map units. The values are set only through
 * the constructors. getPoint builds a new PointF on each call, so changing the returned point
 * leaves the circle as it was.
 */
package com.qihoo.smarthome.sweeper.entity;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * A circular area in map units: centre and radius.
 */
public class ShapeCircle implements Serializable {
    private float pointX;
    private float pointY;
    private float radius;

    public ShapeCircle() {
    }

    public ShapeCircle(float pointX, float pointY, float radius) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.radius = radius;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public float getRadius() {
        return radius;
    }

    public PointF getPoint() {
        return new PointF(pointX, pointY);
    }

    @Override
    public String toString() {
        return "ShapeCircle{pointX=" + pointX + ", pointY=" + pointY + ", radius=" + radius + '}';
    }
}
