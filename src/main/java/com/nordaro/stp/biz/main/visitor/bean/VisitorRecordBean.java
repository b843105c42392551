/*
 * Declares an empty visitor-record type with no fields or methods.
 */
package com.nordaro.stp.biz.main.visitor.bean;

public class VisitorRecordBean {

}
