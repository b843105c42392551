/*
 * Builder-style string validator. Each check method records its result when called, and correct()
 * then returns the first failing hint or null. The Activity is used only to load string resources.
 * On a null origin every check is a no-op, and correct() reports the not-null hint.
 */
package com.nordaro.stp.stpUtils.common;

import android.app.Activity;

import com.nordaro.stp.R;

import java.util.regex.Pattern;

public class StringVerify {

    private final String originName;
    private String origin;

    private Activity context;


    public StringVerify(String origin, String originName, Activity context) {
        this.origin = origin;
        this.originName = originName;
        this.context = context;
    }


    /**
     * The needCheck flag arms the check; the second flag holds its result.
     */
    private boolean needCheckNoSpace, noSpaceWrong;
    private String noSpaceHint = "有空格";

    public StringVerify noSpace(String hint) {
        if (origin == null) {
            return this;
        }
        noSpaceHint = hint;
        needCheckNoSpace = true;
        // Only the plain space character counts; tabs and other whitespace pass.
        if (origin.contains(" ")) {
            noSpaceWrong = true;
        }
        return this;
    }

    private boolean needCheckIsAllNum, notAllNum;
    private int notAllNumHint = R.string.not_all_num_hint;

    public StringVerify allNum(String hint) {


        return this;
    }

    private boolean isAllNum;

    public StringVerify allNum(int hint) {
        if (origin == null) {
            return this;
        }
        // Matches an optional sign followed by zero or more digits. "-12" passes and "12a" fails,
        // while "-" alone passes. "" also matches, but correct() reports empty first.
        isAllNum = Pattern.compile("^[-\\+]?[\\d]*$").matcher(origin).matches();
        notAllNumHint = hint;
        needCheckIsAllNum = true;
        notAllNum = !isAllNum;
        return this;
    }

    private boolean needCHeckNoCapital, noCapital;
    private String noCapitalHint = "有大写";

    public StringVerify noCapital(String hint) {
        if (origin == null) {
            return this;
        }
        noCapitalHint = hint;
        needCHeckNoCapital = true;
        // "abc1" gets flagged here and "aB" does not.
        if (isNoUpperCase(origin)) {
            noCapital = true;
        }
        return this;
    }

    /**
     * Shares its flag and hint with noCapital. "ABC1" is flagged here. When both are called, the
     * last hint set wins, and a flag once set to true stays true.
     */
    public StringVerify noLowerCase(String hint) {
        if (origin == null) {
            return this;
        }
        noCapitalHint = hint;
        needCHeckNoCapital = true;
        if (isNoLowerCase(origin)) {
            noCapital = true;
        }
        return this;
    }

    private boolean isOutOfMaxLength;

    /**
     * Has no hint of its own. A string that is too long returns notMatchLengthHint, which is
     * either the default or the one last set by length(int, String).
     */
    public StringVerify maxLength(int length) {
        if (origin == null) {
            return this;
        }
        if (origin.length() > length) {
            isOutOfMaxLength = true;
        }
        return this;
    }

    private boolean isNotMatchLength;
    private String notMatchLengthHint = "长度不符合要求";

    public StringVerify length(int length, String hint) {
        if (origin == null) {
            return this;
        }
        notMatchLengthHint = hint;
        if (origin.length() != length) {
            isNotMatchLength = true;
        }
        return this;
    }

    /**
     * Flags only strings shorter than minLength and leaves the hint unchanged. Because the flag is
     * shared with length(int, String), either method can trigger that hint.
     */
    public StringVerify length(int extraPower, int minLength) {
        if (origin == null) {
            return this;
        }
        if (origin.length() < minLength) {
            isNotMatchLength = true;
        }
        return this;
    }



    /**
     * Checks run in a fixed order: null or empty, space, capital, all-numeric, length. The first hit is
     * returned, and null means every armed check passed. A string of only spaces is not treated as
     * empty here.
     */
    public String correct() {
        if (origin == null) {
            return originName + context.getString(R.string.not_null_hint);
        }
        if (origin.equals("")) {
            return originName + context.getString(R.string.not_null_hint);
        }

        if (needCheckNoSpace) {
            if (noSpaceWrong) {
                return noSpaceHint;
            }
        }

        if (needCHeckNoCapital) {
            if (noCapital) {
                return noCapitalHint;
            }
        }

        if (needCheckIsAllNum) {
            if (notAllNum) {
                return context.getString(notAllNumHint);
            }
        }

        if (isOutOfMaxLength || isNotMatchLength) {
            return notMatchLengthHint;
        }


        return null;
    }

    /**
     * Returns true for "", but correct() reports an empty string before this check is consulted.
     */
    private boolean isNoUpperCase(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isUpperCase(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isNoLowerCase(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLowerCase(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


}
