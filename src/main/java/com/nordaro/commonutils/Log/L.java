/*
 * Appends timestamped log lines to a text file at the root of external storage, one entry per call
 * to s; when storage is not mounted it logs an error to logcat and writes nothing.
 */
package com.nordaro.commonutils.Log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日志工具类
 */
public class L {

    private static final String TAG = "L";

    private final static boolean mIsDebug = true;

    /**
     * Each call opens the file, writes a newline and then the entry, and closes it again, so every
     * entry starts on a fresh line and nothing is held open between calls.
     */
    public static void s(String tag,String msg){
        String dateStr = "";

        long l = System.currentTimeMillis();
        dateStr = dateFormat.format(l);



        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Log.e(TAG,"保存日志失败,请检查sdcard");
            return;
        }

        File sdCardDir = Environment.getExternalStorageDirectory();
        BufferedWriter bufferedWriter = null;
        try {
            // The true flag opens in append mode; no charset is passed, so the writer uses the
            // platform default encoding.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sdCardDir.getCanonicalPath() + "/readMsg.txt",true)));
            bufferedWriter.newLine();
            bufferedWriter.write(dateStr + " " + tag + ": " + msg);
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            //关闭输出流
            if(null != bufferedWriter){
                try {
                    bufferedWriter.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Formats the millisecond timestamp from s as year-month-day-hour:minute:second, with a dash
     * between the date and the time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA);
}
