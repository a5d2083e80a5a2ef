/*
 * An empty class with no fields or methods.
 */
package com.valvodor.device.impl.remote.bean;

public class ExamItemBean {
}
