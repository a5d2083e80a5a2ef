// Stand-in for the vendor module registry com.q360.common.module.ModuleManager (not served):
// ServiceHub only creates and hands out one instance.
package com.q360.common.module;

public class ModuleManager {
}
