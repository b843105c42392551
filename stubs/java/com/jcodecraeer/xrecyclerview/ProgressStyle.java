// Stand-in for XRecyclerView's ProgressStyle: names of the progress animations.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallPulse = 22;
}
