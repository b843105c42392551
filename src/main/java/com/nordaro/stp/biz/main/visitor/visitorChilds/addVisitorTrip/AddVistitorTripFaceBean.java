/*
 * Declares an empty public class with no fields and no methods.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip;

public class AddVistitorTripFaceBean {
}
