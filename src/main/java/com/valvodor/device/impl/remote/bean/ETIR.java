/*
 * Chooses which object of type IR to build from an integer device type through a static factory;
 * the holder class itself cannot be instantiated.
 */
package com.valvodor.device.impl.remote.bean;

public final class ETIR{

    private ETIR(){

    }
    /**
     * Types 1 and 15 give a new AIR, type 9 gives a new CUSTOM, and any other value gives a new
     * NoAirBasicIR. The result is never null.
     */
    public static IR Builder(int deviceType) {
        IR ir = null;
        switch (deviceType) {
            case 1://空调
            case 15:
                ir = new AIR();
                break;
            case 9://自定义
                ir = new CUSTOM();
                break;
            default:
                ir = new NoAirBasicIR();
                break;
        }
        return ir;
    }
}
