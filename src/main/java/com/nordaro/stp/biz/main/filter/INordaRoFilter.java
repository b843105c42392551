/*
 * Declares a single method that takes one string and returns a string.
 */
package com.nordaro.stp.biz.main.filter;

public interface INordaRoFilter {
    String filter(String flag);
}
