// Stand-in for the Tuya SDK (not served): TuyaTimerBuilder — a timer to add or update.
package com.tuya.smart.android.device.builder;

import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;

public class TuyaTimerBuilder {
    public static class Builder {
        String taskName;
        String devId;
        String loops;
        int status;
        String actions;
        boolean appPush;
        TimerDeviceTypeEnum deviceType;
        long timerId;

        public Builder taskName(String taskName) {
            this.taskName = taskName;
            return this;
        }

        public Builder devId(String devId) {
            this.devId = devId;
            return this;
        }

        public Builder loops(String loops) {
            this.loops = loops;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder actions(String actions) {
            this.actions = actions;
            return this;
        }

        public Builder appPush(boolean appPush) {
            this.appPush = appPush;
            return this;
        }

        public Builder deviceType(TimerDeviceTypeEnum deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder timerId(long timerId) {
            this.timerId = timerId;
            return this;
        }
    }

    private final Builder builder;

    public TuyaTimerBuilder(Builder builder) {
        this.builder = builder;
    }

    public String getTaskName() {
        return builder.taskName;
    }

    public String getDevId() {
        return builder.devId;
    }

    public String getLoops() {
        return builder.loops;
    }

    public int getStatus() {
        return builder.status;
    }

    public String getActions() {
        return builder.actions;
    }

    public long getTimerId() {
        return builder.timerId;
    }
}
