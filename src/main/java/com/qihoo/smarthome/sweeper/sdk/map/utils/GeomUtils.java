package com.qihoo.smarthome.sweeper.sdk.map.utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫地机地图基础算法
 */
public class GeomUtils {

    /**
     * Получить расстояние между двумя точками
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    public static float getDistance(float x1, float y1, float x2, float y2) {
        double dx = Math.abs(x1 - x2);
        double dy = Math.abs(y1 - y2);
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }


    /**
     * Получить расстояние между двумя точками
     *
     * @param p1
     * @param p2
     * @return
     */
    public static float getDistance(PointF p1, PointF p2) {
        return getDistance(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * Получить расстояние от точки до отрезка
     *
     * @param las_1_val x начала отрезка
     * @param las_2_val y начала отрезка
     * @param las_3_val x конца отрезка
     * @param las_4_val y конца отрезка
     * @param p_val_x   x точки
     * @param p_val_y   y точки
     * @return
     */
    public static float GetNearestDistance(float las_1_val, float las_2_val, float las_3_val, float las_4_val, float p_val_x, float p_val_y) {
        float result = 0;

        // A point within 1e-5 of either endpoint counts as a hit and returns 0 before any triangle
        // math.
        float fBP = getDistance(las_3_val, las_4_val, p_val_x, p_val_y);
        if (fBP <= 0.00001d) // Точка совпадает с концом отрезка
            return result;

        float fAP = getDistance(las_1_val, las_2_val, p_val_x, p_val_y);
        if (fAP <= 0.00001d) // Точка совпадает с началом отрезка
            return result;

        float fAB = getDistance(las_1_val, las_2_val, las_3_val, las_4_val);
        if (fAB <= 0.00001d) // Если длина отрезка равна нулю, возвращается расстояние до точки
            return fBP;

        // Тупой угол при конце отрезка: ближайшая точка - начало
        if (fBP * fBP >= fAP * fAP + fAB * fAB) {
            return fAP;
        }

        // Тупой угол при начале отрезка: ближайшая точка - конец
        if (fAP * fAP >= fBP * fBP + fAB * fAB) {
            return fBP;
        }

        // Heron: A(0,0), B(4,0), P(2,3) give AP = BP ≈ 3.606, semi-perimeter ≈ 5.606, area 6,
        // height 2·6/4 = 3.
        float illuminance = (fAB + fAP + fBP) / 2;
        float fArea = (float) Math.sqrt(
                (illuminance - fBP) * illuminance * (illuminance - fAP) * (illuminance - fAB));

        // Высота треугольника по площади (формула Герона)
        result = 2 * fArea / fAB;

        return result;
    }

    /**
     * Получить расстояние от точки до отрезка
     *
     * @param las_1_val
     * @param las_2_val
     * @param p_val
     * @return
     */
    public static float GetNearestDistance(PointF las_1_val, PointF las_2_val, PointF p_val) {
        return GetNearestDistance(las_1_val.x, las_1_val.y, las_2_val.x, las_2_val.y, p_val.x, p_val.y);
    }

    /**
     * Получить перпендикулярное расстояние от точки до прямой
     *
     * @param pointA
     * @param pointB
     * @param pointC
     * @return
     */
    public static float PointToStraightlineDistance(PointF pointA, PointF pointB, PointF pointC) {

        float A = 0, B = 0, C = 0, m_distance;
        A = pointB.y - pointA.y;  //(y2-y1)
        B = pointA.x - pointB.x;  //(x1-x2)
        C = pointB.x * pointA.y - pointA.x * pointB.y; //(x2*y1-x1*y2)
        m_distance = (float) (Math.sqrt(A * A + B * B));
        // Distance to the infinite line, not clamped to the segment as GetNearestDistance is;
        // pointA equal to pointB gives a zero divisor.
        return Math.abs((A * pointC.x + B * pointC.y + C) / m_distance);
    }

    /**
     * Получить основание перпендикуляра, опущенного из точки на прямую
     *
     * @param fromPoint
     * @param toPoint
     * @param point
     * @return
     */
    public static PointF GetFootOfPerpendicular(PointF fromPoint, PointF toPoint, PointF point) {
        PointF t = new PointF();
        double dx = fromPoint.x - toPoint.x;
        double dy = fromPoint.y - toPoint.y;
        // Coincident points define no line, so fromPoint itself is returned, the same object
        // rather than a copy.
        if (Math.abs(dx) < 0.00000001d && Math.abs(dy) < 0.00000001d) {
            t = fromPoint;
            return t;
        }

        // u projects point onto the direction fromPoint minus toPoint and is not clamped, so the
        // foot may lie beyond either end. From (0,0), to (4,0), point (2,3): u = -8/16 = -0.5,
        // foot (2,0).
        double u = (point.x - fromPoint.x) * (fromPoint.x - toPoint.x) + (point.y - fromPoint.y) * (fromPoint.y - toPoint.y);
        u = u / ((dx * dx) + (dy * dy));

        t.x = (float) (fromPoint.x + u * dx);
        t.y = (float) (fromPoint.y + u * dy);

        return t;
    }

    /**
     * Определить, находится ли точка в круге
     *
     * @param cx      Положение x центральной точки круга
     * @param cy      Положение y центральной точки круга
     * @param radius  Радиус окружности
     * @param pointX  Положение x проверяемой точки
     * @param pointY  Положение y проверяемой точки
     * @return
     */
    public static boolean isInCircle(float cx, float cy, float radius, float pointX, float pointY) {
        // Tests the circle's bounding square, then the distance to the center: center (0,0), radius
        // 10, point (9,9) lies about 12.7 away and returns false. RectF.contains includes the left
        // and top edges but not right and bottom, and a radius of zero or less gives false.
        RectF re = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        return re.contains(pointX, pointY) && getDistance(cx, cy, pointX, pointY) <= radius;
    }

    /**
     * Определяет, находится ли координата в многоугольнике
     *
     * @param point  Координаты (x, y)
     * @param pts    Многоугольник
     * @return
     */
    public static boolean isInside(PointF point, List<PointF> pts) {
        // Количество вершин многоугольника
        int N = pts.size();
        if (N < 3) {
            return false;
        }
        boolean isInside = false;

        // Предыдущий указатель многоугольника, вначале указатель на последний
        int j = N - 1;
        // Even-odd ray cast: an edge counts only when one end is below point.y and the other at or
        // above it, so a vertex on the ray is counted once and the divisor below is never zero.
        for (int i = 0; i < N; i++) {
            PointF polygonPointCurrent = pts.get(i);
            PointF polygonPointPrev = pts.get(j);

            // Если y находится между точкой i и точкой j
            if ((polygonPointCurrent.y < point.y && polygonPointPrev.y >= point.y)
                    || (polygonPointPrev.y < point.y && polygonPointCurrent.y >= point.y)) {
                //Уравнение пересечения приведено следующее:
                // (Y-Yi)/(Yj-Yi)=(X-Xi)/(Xj-Xi)
                if (polygonPointCurrent.x + (point.y - polygonPointCurrent.y) /
                        (polygonPointPrev.y - polygonPointCurrent.y) * (polygonPointPrev.x - polygonPointCurrent.x) < point.x) {
                    // Each crossing left of the point flips the result; points exactly on an edge
                    // may land either way.
                    isInside = !isInside;
                }
            }
            j = i; // Конечный указатель
        }
        return isInside;
    }

    /**
     * Получить центр тяжести многоугольника
     *
     * @param data
     * @return
     */
    public static PointF getCenterOfGravityPoint(List<PointF> data) {

        // Shoelace sums: temp is half the cross product of consecutive vertices, so area is signed
        // and the sign cancels in the division, making either winding work. Square
        // (0,0),(2,0),(2,2),(0,2) sums to area -4 and gives centroid (1,1). An empty list or zero
        // area yields NaN or infinity.
        Float area = 0.0f; // Площадь многоугольника
        Float x = 0.0f; // Координаты центра тяжести
        Float y = 0.0f;
        for (int i = 1; i <= data.size(); i++) {
            Float pLat = data.get(i % data.size()).x;
            Float pLng = data.get(i % data.size()).y;
            Float nextLat = data.get(i - 1).x;
            Float nextLng = data.get(i - 1).y;
            Float temp = (pLat * nextLng - pLng * nextLat) / 2.0f;
            area += temp;
            x += temp * (pLat + nextLat) / 3.0f;
            y += temp * (pLng + nextLng) / 3.0f;
        }

        x = x / area;
        y = y / area;
        return new PointF(x, y);
    }

    /**
     * Координаты мира были преобразованы в экранные координаты
     *
     * @param matrix
     * @param pts
     * @return
     */
    public static float[] convertToScreenSpace(Matrix matrix, float[] pts) {
        float[] worldPoint = new float[2];
        // pts must hold exactly one x,y pair, since the result array has room for only one point.
        matrix.mapPoints(worldPoint, pts);
        return worldPoint;
    }

    /**
     * Преобразование экранных координат в мировые координаты
     *
     * @param matrix
     * @param point
     * @return
     */
    public static float[] convertToWorldSpace(Matrix matrix, float[] point) {
        // Положение начала координат после смещения и масштабирования матрицы
        float[] zero = new float[]{0, 0};
        // Only translation and the diagonal scale entries are undone, so this inverts the matrix
        // only when it has no rotation or skew. Scale 2 with translation (10,20) maps screen
        // (30,60) to (10,20).
        matrix.mapPoints(zero);
        float mapX = point[0] - zero[0];
        float mapY = point[1] - zero[1];
        float[] arr = new float[9];
        matrix.getValues(arr);
        float scaleX = arr[Matrix.MSCALE_X];
        float scaleY = arr[Matrix.MSCALE_Y];
        mapX = mapX / scaleX;
        mapY = mapY / scaleY;
        return new float[]{mapX, mapY};
    }

    /**
     * Преобразование экранных координат в мировые координаты
     *
     * @param matrix
     * @param pts
     * @return
     */
    public static float[] convertToWorldSpaceAll(Matrix matrix, float[] pts) {
        float[] newPts = new float[pts.length];
        // Положение начала координат после смещения и масштабирования матрицы
        float[] zero = new float[]{0, 0};
        // Same mapping as convertToWorldSpace over interleaved x,y pairs; an odd trailing value is
        // never written and stays 0 in the result.
        matrix.mapPoints(zero);
        float mapX = 0;
        float mapY = 0;
        float[] arr = new float[9];
        for (int i = 0; i < pts.length; i++) {
            if (i % 2 == 0) {
                mapX = pts[i] - zero[0];
            } else {
                mapY = pts[i] - zero[1];
                matrix.getValues(arr);
                mapX /= arr[Matrix.MSCALE_X];
                mapY /= arr[Matrix.MSCALE_Y];
                newPts[i - 1] = mapX;
                newPts[i] = mapY;
            }
        }
        return newPts;
    }

    /**
     * Преобразование экранных координат в мировые координаты
     *
     * @param matrix
     * @param point
     */
    public static PointF convertToWorldSpace(Matrix matrix, PointF point) {
        float[] zero = new float[]{0, 0};
        matrix.mapPoints(zero);
        float mapX = point.x - zero[0];
        float mapY = point.y - zero[1];
        float[] arr = new float[9];
        matrix.getValues(arr);
        float scaleX = arr[Matrix.MSCALE_X];
        float scaleY = arr[Matrix.MSCALE_Y];
        mapX = mapX / scaleX;
        mapY = mapY / scaleY;
        return new PointF(mapX, mapY);
    }

    /**
     * Преобразование экранных координат в мировые координаты
     *
     * @param matrix
     * @param rectF
     * @return
     */
    public static RectF convertToWorldSpace(Matrix matrix, RectF rectF) {
        float[] zero = new float[]{0, 0};
        matrix.mapPoints(zero);
        float mapLeft = rectF.left - zero[0];
        float mapTop = rectF.top - zero[1];
        float mapRight = rectF.right - zero[0];
        float mapBottom = rectF.bottom - zero[1];

        float[] arr = new float[9];
        matrix.getValues(arr);
        float scaleX = arr[Matrix.MSCALE_X];
        float scaleY = arr[Matrix.MSCALE_Y];
        mapLeft /= scaleX;
        mapTop /= scaleY;
        mapRight /= scaleX;
        mapBottom /= scaleY;

        return new RectF(mapLeft, mapTop, mapRight, mapBottom);
    }

    /**
     * Получить центральную точку прямоугольника
     *
     * @param rectF
     * @return
     */
    public static PointF getRectFCenter(RectF rectF) {
        if (rectF == null) {
            return null;
        }
        float cetnerX = rectF.left + rectF.right;
        float cetnerY = rectF.top + rectF.bottom;
        return new PointF(cetnerX / 2, cetnerY / 2);
    }

    /**
     * Получить центральную точку внизу прямоугольника
     *
     * @param rectF
     * @return
     */
    public static PointF getRectFBottomCenter(RectF rectF) {
        if (rectF == null) {
            return null;
        }
        float cetnerX = rectF.left + rectF.right;
        float cetnerY = rectF.bottom;
        return new PointF(cetnerX / 2, cetnerY);
    }

    /**
     * Полигонный список в массив
     *
     * @param destPointArr
     * @param pointList
     */
    public static void pointsListToArray(float[] destPointArr, List<PointF> pointList) {
        // A null argument, or an array not exactly twice the list size, leaves destPointArr
        // untouched with no error.
        if (destPointArr == null || pointList == null || destPointArr.length != pointList.size() * 2) {
            return;
        }
        int j = 0;
        for (int i = 0; i < pointList.size(); i++) {
            destPointArr[j++] = pointList.get(i).x;
            destPointArr[j++] = pointList.get(i).y;
        }
    }

    /**
     * массив для полигона
     *
     * @param sourcePointArr
     * @return
     */
    public static List<PointF> arrayToPointList(float[] sourcePointArr) {
        // Returns null, not an empty list, for null or fewer than two values; the length must be
        // even, because each step reads i+1.
        if (sourcePointArr == null || sourcePointArr.length < 2) {
            return null;
        }
        List<PointF> pointList = new ArrayList<>();
        for (int i = 0; i < sourcePointArr.length; i += 2) {
            pointList.add(new PointF(sourcePointArr[i], sourcePointArr[i + 1]));
        }
        return pointList;
    }


    /**
     * Получить ограничивающий прямоугольник точек
     *
     * @param pointArr
     * @return
     */
    public static RectF getRectFByPoints(float[] pointArr) {
        // Same null rule; seeded from the first point so no sentinel values are needed, and the
        // length must be even.
        if (pointArr == null || pointArr.length < 2) {
            return null;
        }
        float attachLeft = pointArr[0];
        float attachTop = pointArr[1];
        float attachRight = pointArr[0];
        float attachBottom = pointArr[1];
        for (int i = 2; i < pointArr.length; i += 2) {
            attachLeft = Math.min(attachLeft, pointArr[i]);
            attachTop = Math.min(attachTop, pointArr[i + 1]);
            attachRight = Math.max(attachRight, pointArr[i]);
            attachBottom = Math.max(attachBottom, pointArr[i + 1]);
        }
        return new RectF(attachLeft, attachTop, attachRight, attachBottom);
    }

    /**
     * Точки прямоугольника по центральной точке, ширине и высоте без поворота
     *
     * @param centerX
     * @param centerY
     * @param width
     * @param height
     * @return
     */
    public static List<PointF> getPointsByRotatedRect(float centerX, float centerY, float width, float height) {
        return getPointsByRotatedRect(centerX, centerY, width, height, 0.0f, 0.5f, 0.5f);
    }

    /**
     * Точки прямоугольника по центральной точке, ширине, высоте и углу поворота
     *
     * @param centerX
     * @param centerY
     * @param width
     * @param height
     * @param rotation
     * @return
     */
    public static List<PointF> getPointsByRotatedRect(float centerX, float centerY, float width, float height, float rotation) {
        return getPointsByRotatedRect(centerX, centerY, width, height, rotation, 0.5f, 0.5f);
    }

    /**
     * Получить координатную точку прямоугольника, измененную по оси поворота
     *
     * @param centerX   Положение точки оси поворота
     * @param centerY   Положение точки оси поворота
     * @param width     Исходный размер прямоугольника
     * @param height    Исходный размер прямоугольника
     * @param rotation  Угол поворота в радианах
     * @param pivotXRatio  Относительное положение оси поворота по ширине, по умолчанию 0.5
     * @param pivotYRatio  Относительное положение оси поворота по высоте, по умолчанию 0.5
     * @return
     */
    public static List<PointF> getPointsByRotatedRect(float centerX, float centerY, float width, float height,
                                                      float rotation, float pivotXRatio, float pivotYRatio) {
        // Corners are offsets from the pivot at (centerX, centerY): width 4, height 2, ratios 0.5
        // give (2,1), (2,-1), (-2,-1), (-2,1), in order around the rectangle.
        float leftTopX = (1.0f - pivotXRatio) * width;
        float leftTopY = (1.0f - pivotYRatio) * height;
        float leftBottomX = leftTopX;
        float leftBottomY = -height * pivotYRatio;
        float rightBottomX = -width * pivotXRatio;
        float rightBottomY = leftBottomY;
        float rightTopX = rightBottomX;
        float rightTopY = leftTopY;

        float[][] pointXYArray = new float[4][];
        pointXYArray[0] = new float[]{leftTopX, leftTopY};
        pointXYArray[1] = new float[]{leftBottomX, leftBottomY};
        pointXYArray[2] = new float[]{rightBottomX, rightBottomY};
        pointXYArray[3] = new float[]{rightTopX, rightTopY};

        float[] tempPointXYArray;
        float pointX;
        float pointY;
        List<PointF> pointList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tempPointXYArray = pointXYArray[i];
            pointX = tempPointXYArray[0];
            pointY = tempPointXYArray[1];

            // Rotation by rotation radians about the pivot: with π/2, offset (2,1) becomes (-1,2).
            float rotatedX = (float) (pointX * Math.cos(rotation) - pointY * Math.sin(rotation));
            float rotatedY = (float) (pointX * Math.sin(rotation) + pointY * Math.cos(rotation));

            pointList.add(new PointF(rotatedX + centerX, rotatedY + centerY));
        }
        return pointList;
    }

    /**
     * Расширение отрезка в обе стороны до многоугольника
     *
     * @param ax     Координата x точки A
     * @param ay     Координата y точки A
     * @param bx     Координата x точки B
     * @param by     Координата y точки B
     * @param distance  расстояние, по которому нужно расширить
     * @param outXY   Возвращенные 8 координат, xy xy xy xy, каждые два представляют одну точку
     */
    public static void buffer(double ax, double ay, double bx, double by, double distance, double[] outXY) {
        // Offsets perpendicular to AB by distance on both sides; outXY needs at least 8 slots.
        // A(0,0), B(10,0), distance 2 give about (0,2), (0,-2), (10,2), (10,-2). If A equals B,
        // atan2 returns 0 and the result has zero length.
        double theta = Math.atan2(by - ay, bx - ax);
        double theta1 = theta + Math.PI / 2;
        double theta2 = theta - Math.PI / 2;
        double x1 = distance * Math.cos(theta1);
        double y1 = distance * Math.sin(theta1);
        double x2 = distance * Math.cos(theta2);
        double y2 = distance * Math.sin(theta2);
        //начало
        outXY[0] = x1 + ax;
        outXY[1] = y1 + ay;
        outXY[2] = x2 + ax;
        outXY[3] = y2 + ay;

        //конец
        outXY[4] = x1 + bx;
        outXY[5] = y1 + by;
        outXY[6] = x2 + bx;
        outXY[7] = y2 + by;
    }

    /**
     * Расширение отрезка в обе стороны до многоугольника
     * @param a      Точка A
     * @param b     Точка B
     * @param distance Величина расширения
     * @return
     */
    public static List<PointF> buffer(PointF a, PointF b, float distance) {
        List<PointF> expandPointList = new ArrayList<>();
        double[] xyArr = new double[8];
        GeomUtils.buffer(a.x, a.y, b.x, b.y, distance, xyArr);
        expandPointList.add(new PointF((float) xyArr[0], (float) xyArr[1]));
        expandPointList.add(new PointF((float) xyArr[2], (float) xyArr[3]));

        // The end pair is swapped so the corners run around the rectangle instead of crossing it:
        // (0,2), (0,-2), (10,-2), (10,2).
        expandPointList.add(new PointF((float) xyArr[6], (float) xyArr[7]));
        expandPointList.add(new PointF((float) xyArr[4], (float) xyArr[5]));

        return expandPointList;
    }

}
