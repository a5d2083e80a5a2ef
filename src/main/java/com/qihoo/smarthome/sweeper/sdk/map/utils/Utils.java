/*
 * Builds closed Android Path outlines from point lists, either through every point or through
 * points thinned by a spacing rule. getFilteredPath tries finer and finer spacing until no point
 * is dropped. getPoints separately samples a circle outline around the origin.
 */
package com.qihoo.smarthome.sweeper.sdk.map.utils;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 */
public class Utils {
	
	public static List<PointF> getPoints(int radius) {
		List<PointF> pList = new ArrayList<>();
		for (int i = 0; i < 360; i++) {
			float x = (float) (radius * Math.cos(i * 3.14 / 180));
			float y = (float) (radius * Math.sin(i * 3.14 / 180));
			pList.add(new PointF(x, y));
		}
		return pList;
	}
	/**
	 * 
	 * @param pointsList
	 * @param filterDistance
	 * 按距离过滤相邻点，返回是否有点被过滤掉
	 */
	public static boolean getPath(List<PointF> pointsList, float filterDistance, Path outPath) {
		int pointSizeFiltered = 0;
		// Needs a non-empty list. Lines are appended to outPath, which is not reset first.
		PointF lastPointF = pointsList.get(0);
		PointF point = null;
		outPath.moveTo(lastPointF.x, lastPointF.y);
		pointSizeFiltered ++;
		for (int i = 1; i < pointsList.size(); i++) {
			PointF temp = pointsList.get(i);
			// Both points are scaled by filterDistance before the test against 1, so any point
			// closer than 1/filterDistance to the last kept point is skipped. With 4, the minimum
			// spacing is 0.25.
			if(GeomUtils.getDistance(lastPointF.x * filterDistance,lastPointF.y * filterDistance,
					temp.x* filterDistance,temp.y* filterDistance) >= 1f){
				point = pointsList.get(i);
				outPath.lineTo(point.x, point.y);
				pointSizeFiltered ++;
				lastPointF = temp;
			}
		}
		outPath.close();
		if(pointSizeFiltered < pointsList.size()){
			return true;
		}
		return false;
	}

	public static Path getPath(List<PointF> pointsList) {
		if(pointsList == null || pointsList.size() == 0){
			return new Path();
		}
		Path path = new Path();
		PointF point = pointsList.get(0);
		path.moveTo(point.x, point.y);
		for (int i = 1; i < pointsList.size(); i++) {
			point = pointsList.get(i);
			path.lineTo(point.x, point.y);
		}
		path.close();
		return path;
	}

	public static List<Path> getFilteredPath (List<PointF> dataPoints) {
		List<Path> paths = new ArrayList<>();
		Path path;
		// Factors 1 to 9 give spacings from 1 down to 1/9. The list holds every path tried, and
		// its last entry is either the first path that dropped nothing or the factor-9 path.
		for (int i = 1; i < 10; i++) {
			path = new Path();
			boolean need = Utils.getPath(dataPoints, i, path);
			paths.add(path);
			if(!need){
				return paths;
			}
		}
		return paths;
	}
}
