/*
 * A one-slot static store that passes a tapped notification's content and extras from the push
 * receiver to whatever reads them next. Each read clears the slot.
 */
package com.nordaro.stp.biz.commonbean.xiaomiPush;

import java.util.Map;

public class XiaoMiCache {
    // 取出缓存的附加数据，取出后清空缓存
    public Map<String,String> getExtra(){
        Map<String,String> result = mExtra;
        mExtra = null;
        return result;
    }
    private static String mContent;
    private static Map<String,String> mExtra;
    /**
     * Replaces any extras not yet read. A null argument clears the slot.
     */
    public static void extra(Map<String,String> extra){
        mExtra = extra;
    }
    /**
     * A second call returns null until setContent runs again.
     */
    public static String content(){
        String result = mContent;
        mContent = null;
        return result;
    }
    public static void setContent(String content){
        mContent = content;
    }
}
