// Stand-in for OkGo 3's Progress: bytes done and expected.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
}
