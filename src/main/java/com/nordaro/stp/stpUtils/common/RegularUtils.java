package com.nordaro.stp.stpUtils.common;

import java.util.regex.Pattern;

/**
 * Format checks for what users type: mobile numbers, resident ID numbers, car plates and real
 * names.
 */
public class RegularUtils {
    private static volatile RegularUtils mInstance;

    // 大陆手机号: 1 开头, 第二位 3-9, 共 11 位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 18 位身份证: 6 位地区码 + 出生日期 + 3 位顺序码 + 校验位; 15 位老证: 6 + yyMMdd + 3
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    // 车牌: 省份简称 + 发牌机关字母 + 5 位(普通)或 6 位(新能源), 不含 I、O; 末位可为挂/学/警/港/澳
    private static final Pattern CAR_NUM = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    // 姓名: 2 到 15 个汉字, 少数民族姓名可用间隔号 "·" 分开
    private static final Pattern LEGAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static RegularUtils getInstance() {
        if (mInstance == null) {
            synchronized (RegularUtils.class) {
                if (mInstance == null) {
                    mInstance = new RegularUtils();
                }
            }
        }
        return mInstance;
    }

    public boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * An 18-digit number must also carry the right check digit.
     */
    public boolean isIdCardNum(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    public boolean isCarNum(String carNum) {
        return carNum != null && CAR_NUM.matcher(carNum).matches();
    }

    public static boolean isLegalName(String name) {
        if (name == null) {
            return false;
        }
        int length = name.length();
        return length >= 2 && length <= 15 && LEGAL_NAME.matcher(name).matches();
    }
}
