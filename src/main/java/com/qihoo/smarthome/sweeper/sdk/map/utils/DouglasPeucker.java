/*
 * Simplifies a point sequence with the Douglas-Peucker method. The constructor marks which input
 * points to keep by recursively splitting at the point farthest from the line through two kept
 * points. getPointsList then returns the marked points in their original order.
 */
package com.qihoo.smarthome.sweeper.sdk.map.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现Douglas-Peucker算法简化多边形点集
 *
 */
public class DouglasPeucker {

	private PointF[] mPoints = new PointF[0];
	private boolean[] mTags;
	
	/**
	 * 
	 * @param points полигон
	 * @param tolerance коэффициент точности
	 */
	public DouglasPeucker(List<PointF> points, float tolerance) {
		// With null or empty input, mPoints stays empty and mTags stays null, and getPointsList
		// returns an empty list without reading mTags.
		if (points == null || points.size() <= 0) {
			return;
		}
		int size = points.size();
		mPoints = points.toArray(new PointF[0]);
		mTags = new boolean[size];
		if (size > 2) {
			// 递归简化
			mTags[0] = true;
			mTags[size - 1] = true;
			DouglasPeuckerReduction(0, size - 1, tolerance);
		} else if (size == 2) {
			// 一条直线的两个顶点，全部选入
			mTags[0] = true;
			mTags[1] = true;
		} else {
			// 一个点默认保留原有数据
			mTags[0] = true;
		}
	}
	
	public List<PointF> getPointsList(){
		List<PointF> result = new ArrayList<>();
		for (int i = 0; i < mPoints.length; i++) {
			if(mTags[i]){
				result.add(mPoints[i]);
			}
		}
		return result;
	}

	/**
	 * @param start
	 * 起点
	 * @param end
	 * 终点
	 * @param tolerance
	 * 临界值，压缩的容差，也就是原点到（起点，终点）线段距离的临界值
	 * rdp递归简化
	 */
	private void DouglasPeuckerReduction(int start, int end, float tolerance) {
		double maxDistance = 0;
		int index = 0;

		for (int i = start; i < end; i++) {
			double distance = getNearestDistance(mPoints[start], mPoints[end], mPoints[i]);
			if (distance > maxDistance) {
				maxDistance = distance;
				index = i;
			}
		}
		// For (0,0),(1,0.1),(2,0), a tolerance of 0.5 keeps only the two ends, while 0.05 marks
		// the middle point. If no point lies strictly beyond zero distance, index stays 0 and the
		// split ends.
		if (maxDistance > tolerance && index != 0) {
			mTags[index] = true;
			DouglasPeuckerReduction(start, index, tolerance);
			DouglasPeuckerReduction(index, end, tolerance);
		}
	}

	/**
	 * @param start
	 * 直线的起点
	 * @param end
	 * 直线的终点
	 * @param point
	 * 需要计算垂直距离的点
	 * 求解点到直线的距离
	 */
	private double getNearestDistance(PointF start, PointF end, PointF point) {

		double A = end.y - start.y;
		double B = start.x - end.x;
		double C = start.y * end.x - start.x * end.y;

		// Example: start (0,0), end (4,0), point (2,3) gives |−12|/4 = 3. When start and end
		// coincide, as in a closed ring, the line is undefined and the distance to start is used
		// instead.
		double dDenom = Math.sqrt(A * A + B * B);
		if (dDenom == 0) {
			return Math.hypot(point.x - start.x, point.y - start.y);
		}
		return (Math.abs(A * point.x + B * point.y + C)) / dDenom;

	}
}
