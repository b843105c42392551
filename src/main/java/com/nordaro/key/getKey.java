package com.nordaro.key;

import java.nio.charset.Charset;

/**
 * Open-lock frame for lock firmware newer than 1.6, from NordaRoBle's parameter string
 * "op,key,port,5,lock,version" (e.g. "A7,v,02,5,L,1.5"): header 0xA5, the op code (hex), the
 * length of the body, the body (the other five fields as text, comma-separated) and a checksum
 * (the low 8 bits of the sum of all bytes before it). Every value fits one byte.
 */
public class getKey {
    public static int[] getOpenLockData(String params) {
        int comma = params.indexOf(',');
        byte[] body = params.substring(comma + 1).getBytes(Charset.forName("UTF-8"));
        int[] frame = new int[body.length + 4];
        frame[0] = 0xA5;
        frame[1] = Integer.parseInt(params.substring(0, comma), 16);
        frame[2] = body.length;
        int sum = frame[0] + frame[1] + frame[2];
        for (int i = 0; i < body.length; i++) {
            frame[3 + i] = body[i] & 0xFF;
            sum += frame[3 + i];
        }
        frame[frame.length - 1] = sum & 0xFF;
        return frame;
    }
}
