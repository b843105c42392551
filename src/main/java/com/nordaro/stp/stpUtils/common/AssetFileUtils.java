/*
 * Loads a bundled asset into one string, and defines the nested province, city and area shape that
 * such text describes.
 */
package com.nordaro.stp.stpUtils.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads text files shipped in assets, and the province/city/district list they hold.
 */
public class AssetFileUtils {

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String getJson(String fileName, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Copies in 8 KB chunks into memory until read returns -1, so the whole file is held
            // before decoding.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only after the full copy keeps multi-byte characters that straddle a chunk
            // boundary intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure, including an asset name that does not exist, ends in "" rather
            // than an exception.
            e.printStackTrace();
            return "";
        } finally {
            // Closed in finally so the asset stream is freed on both the success path and the
            // failure path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * One province of temp_province_city_district.json: {"name", "city":[{"name", "area":[...]}]}.
     */
    public static class Province {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            private String name;
            private List<String> area;

            public String getName() {
                return name;
            }

            public List<String> getArea() {
                return area;
            }
        }
    }
}
