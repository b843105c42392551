/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

public class DataBeanBase {
}
