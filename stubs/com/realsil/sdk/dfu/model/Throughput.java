// Stand-in for the Realsil (Realtek) DFU SDK (not served): Throughput.
package com.realsil.sdk.dfu.model;

public class Throughput {
}
