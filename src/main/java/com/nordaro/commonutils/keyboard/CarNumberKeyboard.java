/*
 * Drives a KeyboardView bound to one EditText for entering a vehicle plate, holding two layouts:
 * one of leading abbreviations and one of letters and digits. The listener installed in the
 * constructor treats the negative codes below as functions (switch layout, delete, confirm or
 * dismiss) and inserts every other code at the cursor as a character. After an insertion, if the
 * whole text is exactly one character in the range U+4E00 to U+9FA5, it moves to the
 * letters-and-digits layout. Deleting when one character is left moves back. showKeyboard and
 * hideKeyboard toggle visibility, and forbidSystemSoftKeyBoard keeps the system soft keyboard from
 * opening over the field.
 */
package com.nordaro.commonutils.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.nordaro.commonutils.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 汽车牌照键盘
 */

public class CarNumberKeyboard {
    private String TAG = "CarNumberKeyboard";
    /**
     * Mirrors whichever layout is currently set; only changeKeyboardState(boolean) writes it, so
     * the two stay in step.
     */
    private boolean isNumberKeyBoard = false; //true 为数字键盘，false为省略信息键盘
    /**
     * Any primaryCode not equal to one of these is cast to a char and inserted, so the function
     * keys in the layout XML need exactly these codes to be handled as functions.
     */
    private static final int FUNC_CODE_PROVINCE = -1; //切换省份简称
    private static final int FUNC_CODE_CONFIRM = -2; //确认
    private static final int FUNC_CODE_DELETE = -3; //删除
    private static final int FUNC_CODE_DISMISS = -4; //隐藏键盘
    private static final int FUNC_CODE_CHANGE = -5; //字母数字切换

    private EditText mEdit; //绑定的输入框
    private KeyboardView mKeyboardView; //自定义的键盘View
    private Keyboard provinceKeyboard; //省略信息键盘
    private Keyboard numberKeyboard; //数字加字母键盘
    private Activity mActivity;

    private OnKeyboardListener mListener;

    private ViewGroup rootView;

    public CarNumberKeyboard(Activity activity, EditText editText,
                          KeyboardView keyboardView, ViewGroup rootView) {
        this.mActivity = activity;
        this.mEdit = editText;
        this.provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province_abbreviation);
        this.numberKeyboard = new Keyboard(activity, R.xml.keyboard_number_or_letters);
        this.rootView = rootView;
        this.mKeyboardView = keyboardView;
        // Starts on the abbreviation layout, since a plate begins with one; key preview popups are
        // turned off.
        this.mKeyboardView.setKeyboard(provinceKeyboard);
        this.mKeyboardView.setEnabled(true);
        this.mKeyboardView.setPreviewEnabled(false);

        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {


            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = mEdit.getText();
                // Cursor offset in the field; both insertion and deletion act here rather than at
                // the end of the text.
                int start = mEdit.getSelectionStart();

                if (primaryCode == FUNC_CODE_PROVINCE) { //更改省份简称
                    String content = mEdit.getText().toString();
                    // matches needs the entire text to match, so this switches only when the field
                    // holds exactly one such character; with two or more characters nothing
                    // happens.
                    if (content.matches("[\\u4e00-\\u9fa5]")) { //判断是否是汉字
                        changeKeyboardState(true);
                    }
                } else if (primaryCode == FUNC_CODE_CHANGE) { //切换键盘
                    changeKeyboardState();
                } else if (primaryCode == FUNC_CODE_DELETE) { //删除
                    if (mListener != null) {
                        mListener.onKeyboardDelete();
                    }
                    if (editable != null && editable.length() > 0) {
                        // Checked before deleting: with one character left the field is about to
                        // be empty, so the abbreviation layout is restored. E.g. text of one
                        // character with the cursor at 1 switches layout, then deletes to empty.
                        if (editable.length() == 1) { //如果编辑框中只有一个字符时需要切换为省份简称
                            changeKeyboardState(false);
                        }
                        // With the cursor at 0 nothing is removed, but the listener callback and
                        // the layout switch above have already run.
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                } else if (primaryCode == FUNC_CODE_CONFIRM || primaryCode == FUNC_CODE_DISMISS) { //确认
                    hideKeyboard();
                } else {
                    // Key codes are Unicode values, so code 65 inserts "A"; the listener hears of
                    // the character before it is inserted.
                    String number = Character.toString((char) primaryCode);
                    if (mListener != null) {
                        mListener.onKeyboardClick(number);
                    }
                    editable.insert(start, number);  //光标位置插入数字

                    String content = mEdit.getText().toString();
                    // Picking an abbreviation in an empty field leaves one CJK character and moves
                    // to the letters-and-digits layout; a later letter makes the text longer than
                    // one character, so no further switch happens here.
                    if (content.matches("[\\u4e00-\\u9fa5]")) { //判断是否是汉字
                        changeKeyboardState(true);
                    }
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * 切换键盘
     */
    private void changeKeyboardState() {
        // Flips between the two layouts, used by the switch key.
        Log.d(TAG, "changeKeyboardState: ------");
        changeKeyboardState(!isNumberKeyBoard);
    }

    public void changeKeyboardState(boolean numberKeyBoard) {
        Log.d(TAG, "changeKeyboardState: " + numberKeyBoard);
        isNumberKeyBoard = numberKeyBoard;
        if (isNumberKeyBoard) {
            mKeyboardView.setKeyboard(numberKeyboard);
        } else {
            mKeyboardView.setKeyboard(provinceKeyboard);
        }
    }

    /**
     * 判断键盘是否可见
     */
    public boolean isKeyboardVisible() {
        // With no view there is nothing to show, so this reports not visible.
        if (null == mKeyboardView) {
            return Boolean.FALSE;
        }
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示键盘,如果是切换到某个输入框，也需要先调用此方法
     */
    public void showKeyboard() {
        Log.d(TAG, "showKeyboard: ");
        // Only acts when hidden; rootView is optional and, when given, is shown together with the
        // keyboard.
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        Log.d(TAG, "hideKeyboard: ");
        // INVISIBLE rather than GONE keeps the keyboard's space in the layout; clearing focus
        // drops the cursor from the bound field.
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.INVISIBLE);
            if (rootView != null) {
                rootView.setVisibility(View.INVISIBLE);
            }
            if (mEdit != null) {
                mEdit.clearFocus();
            }
        }
    }

    /**
     * Sets the window so the system keyboard stays hidden, then turns off show-on-focus on the
     * field through a method looked up by name, picked by SDK level. Below level 14, or when the
     * lookup fails, it falls back to TYPE_NULL, which stops the field accepting IME input at all.
     */
    public void forbidSystemSoftKeyBoard(){
        //禁止系统软键盘的显示
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int sdkInt = Build.VERSION.SDK_INT;
        String methodName = null;
        if (sdkInt >= 16){
            methodName = "setShowSoftInputOnFocus";
        } else if (sdkInt >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null){
            mEdit.setInputType(InputType.TYPE_NULL);
        } else {
            Method method = null;
            try {
                // getMethod finds public methods, inherited ones included; the other failures
                // below are only printed and leave the input type unchanged.
                method = EditText.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                method.invoke(mEdit, false);
            } catch (NoSuchMethodException e) {
                mEdit.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null listener simply turns the callbacks off, since each call site checks for null.
     */
    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.mListener = listener;
    }

    /**
     * onKeyboardClick gets the character about to be inserted; onKeyboardDelete fires on every
     * press of the delete key, even when the field is empty.
     */
    public interface OnKeyboardListener {
        public void onKeyboardClick(String number);
        public void onKeyboardDelete();
    }

}
