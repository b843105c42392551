/*
 * Empty interface that FragmentVisitor implements; it declares no methods.
 */
package com.nordaro.stp.biz.main.visitor;

public interface VisitorView {
}
