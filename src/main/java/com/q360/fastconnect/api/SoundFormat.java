/*
 * Holds sound settings, made through its Builder and passed to the voice base context; the SDK
 * default is sample rate 48000 with one send.
 */
package com.q360.fastconnect.api;

public class SoundFormat {
    private int sendCount;
    private int sampleRate;

    private SoundFormat() {
    }

    /**
     * 发送次数
     */
    public int getSendCount() {
        return sendCount;
    }

    public static class Builder {
        private int sendCount;
        private int sampleRate;

        public Builder() {

        }

        public Builder setSendCount(int sendCount) {
            this.sendCount = sendCount;
            return this;
        }

        public Builder setSampleRate(int sampeleRate) {
            this.sampleRate = sampeleRate;
            return this;
        }

        /**
         * Any field not set on the Builder is 0 in the result.
         */
        public SoundFormat build() {
            SoundFormat format = new SoundFormat();
            format.sendCount = sendCount;
            format.sampleRate = sampleRate;
            return format;
        }

    }


}
