/*
 * Attaches a text watcher to an EditText that keeps the typed text in a money shape. It allows at
 * most nine digits before the decimal point and two after it, drops a leading zero followed by
 * another digit, and puts "0" in front of a leading point. After each change the text is parsed
 * and compared with the given limit, and the listener receives a fixed message whenever the value
 * is larger. Each call adds another watcher, so calling it twice on one field runs both.
 */
package com.nordaro.stp.stpUtils.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.nordaro.yiyunble.library.utils.StringUtils;

public class EditTextMoneyUtils {


    private static volatile EditTextMoneyUtils mInstance = null;

    public static EditTextMoneyUtils getInstance() {
        if (mInstance == null) {
            synchronized (EditTextMoneyUtils.class) {
                if (mInstance == null) {
                    mInstance = new EditTextMoneyUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Cap on the digits before the point; it is also the caret position after a cut.
     */
    private static final int  MAX_NUMBER = 9 ;

    public void checkEditTextMoney(EditText editText,double money,OnCheckListener listener){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below fires this watcher again with the shortened text, so the
                // later checks also run on that nested pass.
                String editable = String.valueOf(s) ;
                LogUtils.d(EditTextMoneyUtils.class, "onTextChanged: " + editable);
              if (s.toString().contains(".")) {
                    // Example: "1234567890.5" has its point at index 10, which is over 9. It
                    // becomes "123456789" + ".5" = "123456789.5", with the caret at 9, just before
                    // the point.
                    if (s.toString().indexOf(".") > MAX_NUMBER) {
                        s = s.toString().subSequence(0, MAX_NUMBER) + s.toString().substring(s.toString().indexOf("."));
                        editText.setText(s);
                        editText.setSelection(MAX_NUMBER);
                    }
                } else {
                    if (s.toString().length() > MAX_NUMBER ) {
                        s = s.toString().subSequence(0, MAX_NUMBER);
                        editText.setText(s);
                        editText.setSelection(MAX_NUMBER);
                    }
                }


                // The number of digits after the point is length - 1 - pointIndex. For "12.345"
                // that is 6 - 1 - 2 = 3, so the text is cut at pointIndex + 3, giving "12.34".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // "05" becomes "0", while "0.5" is kept because its second character is the point.
                // The return skips the limit check on this pass; the nested pass on "0" does it
                // instead.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }

             if (StringUtils.isNotBlank(s.toString())) {
                    try {
                      // Text such as "-" or "." alone fails to parse and is only logged. A value
                      // over the limit calls the listener on every change, not just once.
                      double v = Double.parseDouble(s.toString());
                     if(  v  > money){
                         listener.onCheckResult("超出可取金额");
                     }
                    }catch (Exception e){
                        Log.e("EditTextMoneyUtils","用户输入了一个不正确的数字");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This reads the field rather than s, so it sees any rewrite made above. ".5"
                // becomes "0.5", with the caret at 2, just after "0.".
                if (!editText.getText().toString().trim().equals("") && editText.getText().toString().trim().substring(0, 1).equals(".")) {
                    editText.setText("0" + editText.getText().toString().trim());
                    editText.setSelection(2);
                }
            }
        });
    }



    public  interface  OnCheckListener{

        void onCheckResult(  String msg);

    }



}
