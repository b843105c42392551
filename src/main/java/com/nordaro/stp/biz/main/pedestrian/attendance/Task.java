/*
 * Holds a single protected loadLate method whose body is empty.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

public class Task {

    protected void loadLate() {
    }

}
