// Stand-in for the maker's net helper com.nordaro.yiyunnet.NordaRoNet: adds a query pair to a URL.
package com.nordaro.yiyunnet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NordaRoNet {
    public static String checkUrlKeyValue(String url, String key, String value) {
        try {
            String encoded = value == null ? "" : URLEncoder.encode(value, "UTF-8");
            return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
