/*
 * Declares a serializable item type that exposes a single name string.
 */
package com.nordaro.commonutils.view.wheelView;

import java.io.Serializable;

public interface WheelItem extends Serializable{
    String getName();

}
