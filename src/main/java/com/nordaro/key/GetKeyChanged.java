package com.nordaro.key;

import java.nio.charset.Charset;

/**
 * Open-lock frame for lock firmware 1.6 and older: as getKey's, but with header 0x5A and the body
 * length before the op code (the two change places).
 */
public class GetKeyChanged {
    public static int[] getOpenLockData(String params) {
        int comma = params.indexOf(',');
        byte[] body = params.substring(comma + 1).getBytes(Charset.forName("UTF-8"));
        int[] frame = new int[body.length + 4];
        frame[0] = 0x5A;
        frame[1] = body.length;
        frame[2] = Integer.parseInt(params.substring(0, comma), 16);
        int sum = frame[0] + frame[1] + frame[2];
        for (int i = 0; i < body.length; i++) {
            frame[3 + i] = body[i] & 0xFF;
            sum += frame[3 + i];
        }
        frame[frame.length - 1] = sum & 0xFF;
        return frame;
    }
}
