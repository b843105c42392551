// Stand-in for me.shouheng.compress's Strategies.
package me.shouheng.compress.strategy;

public class Strategies {
    public static Compressor compressor() {
        return new Compressor();
    }
}
