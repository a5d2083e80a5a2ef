/*
 * Lists the operations that the map view controller can run on a native sweeper map view, so
 * SweeperMapView and SweeperMapViewV2 can be swapped behind one type. The controller calls
 * setMethodChannel and then init once, when it is built. After that it forwards each Dart channel
 * call to one of these methods and sends any getter result back as the reply. It calls onDestroy
 * when the platform view is disposed.
 */
package com.qihoo.sweeper_map.map;

import android.view.View;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public interface IMethodCall {

    /**
     * Called once by the controller right after setMethodChannel, so the channel is already
     * available here.
     */
    void init();

    /**
     * Receives the per-view channel the controller created; the controller itself stays the
     * handler for incoming calls on it.
     */
    void setMethodChannel(MethodChannel methodChannel);

    /**
     * The returned View is what Flutter embeds as the platform view, so it must exist once init
     * has run.
     */
    View getView();

    /**
     * Called from the platform view's dispose, before the controller removes its channel handler.
     */
    void onDestroy();

    /**
     * These three updates receive the Dart argument as a raw String; the controller does not parse
     * it.
     */
    void updateMapInfo(String mapInfo);
    void updatePathInfo(String pathInfo);
    void updatePathMode(String pathMode);
    /**
     * Reached by the Dart call named setBaseStationStatus, with the boolean argument passed
     * unchanged.
     */
    void updateStationStatus(boolean online);

    /**
     * 初始化地图
     */
    void initMapView(Map<String, Object> msg);

    /**
     * 刷新地图
     */
    void refreshMapView();

    /**
     * 刷新地图
     */
    void refreshMapView(Map<String, Object> msg);

    /**
     * 中心点回位 - 屏幕中央
     */
    void centerMap();

    /**
     * 打开虚拟墙建墙模式
     */
    void addLineForVirtualWall();

    /**
     * 更新扫地机在地图上的位置
     */
    void setSweeperPos(Map<String, Object> msg);

    /**
     * 设置设备能力
     */
    void setDeviceSupport(String param);

    /**
     * 显示扫地机工作状态
     */
    void setWorkingStatus(int state);

    /**
     * 设置主页面地图视图
     */
    void initMainMap();

    /**
     * 设置分区地图页面地图视图
     */
    void initEditMap();

    /**
     * 设置家具编辑页面地图视图
     */
    void initEditFurniture();

    /**
     * 分区地图 -设置地图编辑模式
     * 1 SweepUnit, 分区组流图模式
     * 2 SweepTag, 分区标签编辑模式
     * 3 BlockSegmentation, 分区切割编辑模式
     */
    void setEditMapType(int editType);

    /**
     * 禁区设置 封禁区域
     */
    void setForbidArea();

    /**
     * 添加矩形区域
     */
    void addRectArea(boolean add);

    /**
     * 保存编辑家具位置信息
     */
    void saveEdit(int type);

    /**
     * 添加一个家具
     */
    void addOneFurniture(Map<String, Object> msg);

    /**
     * 设置清扫模式
     */
    void setCleanMode(Map<String, Object> msg);

    /**
     * 获取当前地图编辑和地图之间的差异
     */
    Map<String, Object> getAreaInfoChangedValue();

    /**
     *  设置地图编辑页面的small面板的模式
     */
    void setSweepType(Map<String, Object> msg);


    /**
     * 获取计算的面积
     */
    int getEstimatedArea();

    /**
     * 描述：删除分区
     */
    void deleteBlockSweepType(Map<String, Object> msg);

    /**
     * 描述：合并
     */
    void changeBlockSweepTag(Map<String, Object> msg);

    /**
     * 获取更新后的区域名称，排序，禁区和虚拟墙等数据，传回服务端
     */
    Map<String, Object> getNativeAreaInfo();

    /**
     * 退出编辑页面前调用
     * 释放分区地图的资源
     */
    void cancelEdit();

     /**
      * 切换到3D视角
      */
    void mapSwitch3D(int is3D);

    /**
     * 初始化path数据
     */
    void savePathVideo(Map<String, Object> msg);

    /**
     * The id is the int argument of the Dart call, and the returned String is sent back as the
     * reply. If the cast fails, the reply is null.
     */
    String getSelectSweepAreaData(int id);

    /**
     * 开启一键清扫，渲染地图
     */
    void initSweepPlan();
    /**
     * 获取地毯数据
     */
    Map<String, Object> getCarpetModeData(Map<String, Object> msg);
    /**
     * 更新用户设置的的禁区子类型
     */
    void showSmartForbidArea(Map<String, Object> msg);
    /**
     * 隐藏禁区子类型
     */
    void hideSmartForbidArea();
    /**
     * 区域增加地毯模式线
     */
    void addCarpetArea(Map<String, Object> msg);

    /**
     * 地毯识别模式下 仅对地毯区域进行编辑虚拟墙
     */
    void setRoomCarpetMode();

    /**
     * 地毯识别模式下 仅对地毯区域进行编辑虚拟墙 结束设置 取消本次地毯编辑
     */
    void cancelRoomCarpetMode();

    /**
     * 获取地毯编辑的数据
     */
    Map<String, Object> getZoneAreasData();

    /**
     * 获取禁区数据
     */
    Map<String, Object> getForbidAreasData();

    /**
     * 设置水箱状态
     */
    void setWaterBoxStatus(Map<String, Object> msg);

    /**
     * 设置地毯区域禁区
     */
    void addCarpetForbidArea(Map<String, Object> msg);

    /**
     * 清扫子状态更新
     */
    void setCleanSubStatus(int state);
    /**
     * 显示智能禁区
     */
    void initSmartArea();

    /**
     * 智能禁区服务结果
     */
    void smartAreaServiceResult(Map<String, Object> msg);

    /**
     * 获取用户设置的禁区子类型
     */
    Map<String, Object> getNativeSmartAreaInfo();

    /**
     * 用户编辑智能禁区内容后触发修改数据事件
     */
    Map<String, Object> smartAreaEditEvent(Map<String, Object> msg);

    /**
     * 设置房间模式
     */
    void setRoomCustom(Map<String, Object> msg);

    /**
     * 获取当前地图能力下的小面板选项
     */
    Map<String, Object> createNativeSmartAreaInfo();

    /**
     * 结束分区保存编辑
     */
    Map<String, Object> roomEditEvent(Map<String, Object> msg);

    /**
     * 重置地图选择清扫区域的颜色
     */
    void resetSelectSweepArea();

    /**
     * Called with no arguments from the Dart call of the same name, and acknowledged with a null
     * reply.
     */
    void initSelectSweepArea();
    /**
     * 设置清扫次数
     */
    void setSweepCount(Map<String, Object> msg);

    /**
     * 添加扫拖禁区
     */
    void addSweepMopForbidArea();

    /**
     * 添加拖地禁区
     */
    void addMopForbidArea();

    /**
     * Reached through the controller's setPackageChannel, which none of the channel cases call.
     */
    void setPackageChanel();
}
