/*
 * Builds, shows and tears down the app's modal dialogs on behalf of the calling Activity. Most
 * methods follow one pattern: inflate a layout, fill its text views, create an AlertDialog, make
 * its window background transparent, wire buttons to dismiss and call back, then show it. Many of
 * them build the shared frame from getDialogContainer (optional title, one or two buttons, a
 * content container) and add their own content to it. A single loading dialog and its animation
 * live in static fields shared by showLoadingDialog and dismissDialog. The device-picker dialog,
 * its list and its adapter are also static, so a later call can refresh an open picker instead of
 * stacking a second one.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.BigDecimalUtils;
import com.nordaro.commonutils.view.ConvertUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.wheelView.WheelView;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.adapter.DeviceListAdapter;
import com.nordaro.stp.biz.home.bean.SwitchCommunityBean;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.biz.main.car.appointmentRecord.RenewalInfoBean;
import com.nordaro.stp.biz.main.car.checkoutCounter.CheckoutCounterActivity;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.search.SearchResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

/**
 * Almost everything is static; the private constructor and getInstance exist for
 * showUpdateAppDialog, which keeps its dialog in an instance field so that repeated calls through
 * the one instance can reuse it.
 */
public class Dialogs {
    /**
     * Holds at most one loading dialog at a time; showLoadingDialog replaces any earlier one and
     * dismissDialog cancels it and clears the field.
     */
    private static Dialog mLoadingDialog;
    /**
     * Frame animation shown inside the current loading dialog; dismissDialog reads it whenever the
     * loading dialog is showing, so it must be set whenever that dialog is.
     */
    private static AnimationDrawable anim;

    /*双例模式声明*/
    private volatile static Dialogs mInstance;

    //提供一个提供给外部使用的方法
    public static Dialogs getInstance() {
        // The outer check skips the lock once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating an instance, and the volatile
        // field makes the finished object visible to other threads.
        if (mInstance == null) {
            synchronized (Dialogs.class) {
                if (mInstance == null) {
                    mInstance = new Dialogs();
                }
            }
        }
        return mInstance;
    }

    //默认构造方法私有化
    private Dialogs() {
    }


    //单按钮提示dialog
    public static void showDialog1(Activity context, String content, String buttonTxt, View.OnClickListener listener) {
        // Inflated with a null parent because the AlertDialog supplies the parent once the view is
        // passed to setView.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog1, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView dialog1Content = (TextView) v.findViewById(R.id.dialog1_content);
        TextView dialog1Btn = (TextView) v.findViewById(R.id.dialog1_btn);

        dialog1Content.setText(content);
        dialog1Btn.setText(buttonTxt);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets only the inflated layout's own drawing show,
        // without the default dialog frame behind it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener may open
                // another dialog; a null listener makes the button just close this one.
                alertDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * @param content1    主题
     * @param content2    次题
     * @param rightTxt    右按钮文字
     * @param leftTxt     左按钮文字
     * @param rightAction 右按钮逻辑
     */
    public static void showDialog2(Activity context, String content1, String content2, String rightTxt, String leftTxt, View.OnClickListener rightAction) {

        // String overload: every argument is set directly as text, so a null string leaves that
        // view empty.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView dialog2Content1 = (TextView) v.findViewById(R.id.dialog2_content1);
        TextView dialog2Content2 = (TextView) v.findViewById(R.id.dialog2_content2);
        TextView dialog2BtnRight = (TextView) v.findViewById(R.id.dialog2_btn_right);
        TextView dialog2BtnLeft = (TextView) v.findViewById(R.id.dialog2_btn_left);

        dialog2Content1.setText(content1);
        dialog2Content2.setText(content2);
        dialog2BtnLeft.setText(leftTxt);
        dialog2BtnRight.setText(rightTxt);

        builder.setView(v);

        final AlertDialog alertDialog = builder.create();

        Window window = alertDialog.getWindow();//window是Activity的一个特殊的存在
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes();

        // The left button only closes the dialog and reports nothing to the caller.
        v.findViewById(R.id.dialog2_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // Both click listeners are attached in this same call on the UI thread, so they are in
        // place before any tap can reach the buttons.
        v.findViewById(R.id.dialog2_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightAction is called without a null check, so callers must pass a listener; it
                // runs before the dismiss, while the dialog is still showing.
                rightAction.onClick(v);
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }


    /**
     * @param content1    主题
     * @param content2    次题
     * @param rightTxt    右按钮文字
     * @param leftTxt     左按钮文字
     * @param rightAction 右按钮逻辑
     */
    public static void showDialog2(Activity context, int content1, int content2, int rightTxt, int leftTxt, View.OnClickListener rightAction) {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView dialog2Content1 = (TextView) v.findViewById(R.id.dialog2_content1);
        TextView dialog2Content2 = (TextView) v.findViewById(R.id.dialog2_content2);
        TextView dialog2BtnRight = (TextView) v.findViewById(R.id.dialog2_btn_right);
        TextView dialog2BtnLeft = (TextView) v.findViewById(R.id.dialog2_btn_left);

        // Resource-id overload: 0 in any text argument leaves the text already present in the
        // layout, e.g. content2 = 0 keeps the layout's default second line.
        if (content1 != 0) {
            dialog2Content1.setText(content1);
        }
        if (content2 != 0) {
            dialog2Content2.setText(content2);
        }

        if (leftTxt != 0) {
            dialog2BtnLeft.setText(leftTxt);
        }

        if (rightTxt != 0) {
            dialog2BtnRight.setText(rightTxt);
        }


        final AlertDialog alertDialog = builder.setView(v).create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        v.findViewById(R.id.dialog2_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        v.findViewById(R.id.dialog2_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightAction.onClick(v);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * 隐私政策
     *
     * @param context
     * @param content1
     * @param content2
     * @param rightTxt
     * @param leftTxt
     * @param rightAction
     */
    public static void showDialogForPrivacy(Activity context, int content1, int content2, int rightTxt, int leftTxt, View.OnClickListener rightAction) {
        // Same text rules as the int showDialog2, but with the privacy layout and an extra
        // clickable privacy_policy view.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_privacy, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView dialog2Content1 = (TextView) v.findViewById(R.id.dialog2_content1);
        TextView dialog2Content2 = (TextView) v.findViewById(R.id.dialog2_content2);
        TextView dialog2BtnRight = (TextView) v.findViewById(R.id.dialog2_btn_right);
        TextView dialog2BtnLeft = (TextView) v.findViewById(R.id.dialog2_btn_left);

        if (content1 != 0) {
            dialog2Content1.setText(content1);
        }
        if (content2 != 0) {
            dialog2Content2.setText(content2);
        }

        if (leftTxt != 0) {
            dialog2BtnLeft.setText(leftTxt);
        }

        if (rightTxt != 0) {
            dialog2BtnRight.setText(rightTxt);
        }


        final AlertDialog alertDialog = builder.setView(v).create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The policy view calls rightAction without dismissing, so the dialog stays open;
        // rightAction receives the clicked view and can tell the two sources apart by its id
        // (privacy_policy versus dialog2_btn_right).
        v.findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightAction.onClick(v);
            }
        });
        v.findViewById(R.id.dialog2_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        v.findViewById(R.id.dialog2_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button runs the same rightAction but then closes the dialog.
                rightAction.onClick(v);
                alertDialog.dismiss();
            }
        });
    }


    /**
     * 蓝牙提示dialog
     * <br>
     * 确定：关闭dialog并回调
     * <br>
     * 去设置：跳转定位设置
     *
     * @param activity
     * @param okListener
     */
    public static void showBluetoothDialog(Activity activity, final View.OnClickListener okListener) {
        // Two actions: OK closes and calls back; the second button opens the system location
        // settings and leaves the dialog open.
        final View v = LayoutInflater.from(activity).inflate(R.layout.layout_ble_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
        TextView tvGotoGps = (TextView) v.findViewById(R.id.tv_goToGps);

        builder.setView(v);
        final AlertDialog alertDialog = builder.create();

        Window win = alertDialog.getWindow();
        // The window is null-checked here, unlike the other methods, which call getWindow()
        // directly.
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }

            }
        });
        tvGotoGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This action string is the value of the platform's location source settings
                // action, so the system's location settings screen opens.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // Request code 0 routes the return from settings to the activity's
                // onActivityResult; the dialog is still showing when the user comes back.
                activity.startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
            }
        });


        alertDialog.show();

    }

    /**
     * @param content1    主题
     * @param content2    次题
     * @param leftTxt     左按钮文字
     * @param rightTxt    右按钮文字
     * @param rightAction 右按钮逻辑
     */
    public static void showDialogWithFinshActivity(Activity context, int content1, int content2, int leftTxt, int rightTxt, View.OnClickListener rightAction) {
        //leftTxt==0 隐藏左按钮
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog2, null);
        // A zero leftTxt or rightTxt hides that button and the divider, so
        // showDialogWithFinshActivity(a, t, 0, 0, R.string.x, l) shows one right button with no
        // divider.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView dialog2Content1 = (TextView) v.findViewById(R.id.dialog2_content1);
        TextView dialog2Content2 = (TextView) v.findViewById(R.id.dialog2_content2);
        TextView dialog2BtnRight = (TextView) v.findViewById(R.id.dialog2_btn_right);
        TextView dialog2BtnLeft = (TextView) v.findViewById(R.id.dialog2_btn_left);
        View dialog2Line = v.findViewById(R.id.view_line_divide);
        if (content1 != 0) {
            dialog2Content1.setText(content1);
        }
        if (content2 != 0) {
            dialog2Content2.setText(content2);
        }

        if (leftTxt != 0) {
            dialog2BtnLeft.setText(leftTxt);
        } else {
            dialog2BtnLeft.setVisibility(View.GONE);
            dialog2Line.setVisibility(View.GONE);
        }

        if (rightTxt != 0) {
            dialog2BtnRight.setText(rightTxt);
        } else {
            dialog2BtnRight.setVisibility(View.GONE);
            dialog2Line.setVisibility(View.GONE);
        }


        //点击外面不消失
        final AlertDialog alertDialog = builder.setView(v).create();
        // Back and outside taps are both ignored, so the only ways out are the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);


        Window window_loading = alertDialog.getWindow();//window是Activity的一个特殊的存在
        window_loading.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window_loading.getAttributes();

        v.findViewById(R.id.dialog2_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the left button ends the whole activity, not just the dialog;
                // finish() is called first and the dialog is then dismissed.
                context.finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        v.findViewById(R.id.dialog2_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightAction has no null check, so it is required even when the right button is
                // hidden.
                rightAction.onClick(v);
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }


    /**
     * Selection lives in each bean's selected flag and is changed in place, so the caller's list
     * objects keep the user's choice after the dialog closes.
     */
    public static void showBottomSingleChoice(Activity activity, final List<SwitchCommunityBean.DataBean> c,
                                              final IOnChoose onChoose,
                                              DialogInterface.OnDismissListener dismissListener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_muti_choice, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        RecyclerView lv = (RecyclerView) v.findViewById(R.id.lv);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);

        final AlertDialog alertDialog = builder.setView(v).create();

        lv.setLayoutManager(new LinearLayoutManager(activity));
        lv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(activity, 1)));

        BaseQuickAdapter<SwitchCommunityBean.DataBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<SwitchCommunityBean.DataBean, BaseViewHolder>(R.layout.layout_item_dialog_bottom_choice, c) {
            @Override
            protected void convert(BaseViewHolder helper, SwitchCommunityBean.DataBean item) {
                // The current-community label is appended when the item's cid equals the logged-in
                // user's complex id; getCid() is dereferenced directly, so it must be non-null
                // whenever the item has a name.
                String cname = item.getCname();
                if (item.getCname() != null && STPUserMng.getInstance().getCurrentUser() != null
                        && STPUserMng.getInstance().getCurrentUser().getComplexId() != null
                        && item.getCid().equals(STPUserMng.getInstance().getCurrentUser().getComplexId())) {
                    cname = cname  + "(当前小区)";
                }
                int adapterPosition = helper.getAdapterPosition();
                View container = helper.getView(R.id.container);
                // Row 0 gets its own top background and every other row plain white; both branches
                // set a background because row views are recycled and would otherwise keep the
                // other style.
                if (adapterPosition == 0) {
                    container.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_10corner_white_half));
                } else {
                    container.setBackground(ContextCompat.getDrawable(activity, R.color.white));
                }
                // Row text is "cname - aname - bur", e.g. cname "A" for the current community,
                // aname "3", bur "101" gives "A(当前小区) - 3 - 101".
                String name = item.getAname() + " - " + item.getBur();
                // The check mark and highlight colour follow the bean's selected flag, so a
                // notifyDataSetChanged after any flag change redraws every row.
                helper.setText(R.id.tv_choice, cname + " - " + name)
                        .setVisible(R.id.iv_selected, item.isSelected())
                        .setTextColor(R.id.tv_choice, item.isSelected() ? ContextCompat.getColor(activity,
                                R.color.colorPrimary_light) : ContextCompat.getColor(activity, R.color.black_text_light));
            }
        };
        lv.setAdapter(baseQuickAdapter);


        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // The window's gravity and size are set after show(); BOTTOM gravity with MATCH_PARENT
        // width and WRAP_CONTENT height lays the dialog out as a full-width sheet at the bottom of
        // the screen.
        alertDialog.show();
        Window w = alertDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = w.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(p);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Confirm reports the index of the first selected bean and closes; with nothing selected,
        // the tap does nothing and the dialog stays open.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < c.size(); i++) {
                    SwitchCommunityBean.DataBean choice = c.get(i);
                    if (choice.isSelected()) {
                        onChoose.onItemSelected(i);
                        alertDialog.dismiss();
                        break;
                    }
                }
            }
        });
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Radio behaviour: the tapped row becomes the only selected one, and tapping an
                // already selected row keeps it selected (unlike the device picker, which
                // toggles).
                for (int i = 0; i < c.size(); i++) {
                    if (i == position) {
                        c.get(i).setSelected(true);
                    } else {
                        c.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Set after show(); the listener still fires for every later dismissal, whether by cancel,
        // outside touch or confirm.
        alertDialog.setOnDismissListener(dismissListener);

    }


    /**
     * 退款结果
     *
     * @param context
     * @param withdraw
     * @param reason
     * @param time
     * @param belong
     */
    public static void showRefundResultDialog(Activity context, String withdraw, String reason, String time, String belong) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is created before its views are filled; the four views are found inside the
        // same inflated v, so the binding shows once the dialog is displayed.
        final AlertDialog alertDialog = builder.setView(v).create();

        TextView tipsTime = v.findViewById(R.id.dialog_refund_backup);
        TextView money = v.findViewById(R.id.dialog_refund_money);
        TextView tvReason = v.findViewById(R.id.dialog_refund_reason);
        TextView refundTime = v.findViewById(R.id.dialog_refund_result);

        // Arguments do not map to same-named views: time goes to the backup view and belong to the
        // result view; withdraw and reason go to money and reason.
        tipsTime.setText(time);
        money.setText(withdraw);
        tvReason.setText(reason);
        refundTime.setText(belong);

        // The single button only dismisses; nothing is reported back to the caller.
        v.findViewById(R.id.dialog1_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * 结束回租
     *
     * @param context
     * @param withdraw
     * @param reason
     * @param time
     * @param belong
     */
    public static void showEndingTheLeasebackDialog(Activity context, String withdraw, String reason, String time, String belong) {
        // Same inflation and view binding as showRefundResultDialog, with the same
        // argument-to-view mapping.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.setView(v).create();

        TextView tipsTime = v.findViewById(R.id.dialog_refund_backup);
        TextView money = v.findViewById(R.id.dialog_refund_money);
        TextView tvReason = v.findViewById(R.id.dialog_refund_reason);
        TextView refundTime = v.findViewById(R.id.dialog_refund_result);

        tipsTime.setText(time);
        money.setText(withdraw);
        tvReason.setText(reason);
        refundTime.setText(belong);

        v.findViewById(R.id.dialog1_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Builds the shared dialog frame, which callers fill by adding views to ll_dialog_container
     * and then passing to AlertDialog.setView; it is not attached to any dialog here.
     */
    public static View getDialogContainer(Activity activity, final String title, final String
            ...
                                                  buttonText) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_common_container, null);
        TextView dialogContainerTitle = (TextView) v.findViewById(R.id.dialog_container_title);
        TextView dialogContainerBtnR = (TextView) v.findViewById(R.id.dialog_container_btn_right);
        TextView dialogContainerBtnL = (TextView) v.findViewById(R.id.dialog_container_btn_left);
        View view = v.findViewById(R.id.view_line_divide);

        // A null title hides the title view; setText(null) then just leaves it empty.
        if (title == null) {
            dialogContainerTitle.setVisibility(View.GONE);
        }
        dialogContainerTitle.setText(title);
        // buttonText[0] always goes to the right button, so at least one label is required or this
        // throws ArrayIndexOutOfBoundsException.
        dialogContainerBtnR.setText(buttonText[0]);
        // With one label, e.g. ("确定"), the left button and the divider are hidden; with two, e.g.
        // (yes, cancel), the second label goes on the left. Any labels past the second are
        // ignored.
        if (buttonText.length > 1) {
            dialogContainerBtnL.setText(buttonText[1]);
        } else {
            view.setVisibility(View.GONE);
            dialogContainerBtnL.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * 显示加载进度条
     */
    public static void showLoadingDialog(Activity activity) {

        // Showing a dialog on a finishing or destroyed activity fails at the window manager, so
        // this returns early instead.
        if (isDestroyActivity(activity)) {
            return;
        }
        // Any earlier loading dialog is closed and dropped first, so repeated calls never leave
        // two spinners stacked on screen.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        mLoadingDialog = new Dialog(activity, R.style.Theme_Dialog_Wait);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(R.layout.layout_loading);
        //显示旋转动画
        ImageView iv = (ImageView) mLoadingDialog.findViewById(R.id.iv_loading);
        //获取animationlist
        anim = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.animation_loading);
        iv.setImageDrawable(anim);
        // The animation is started only after show(), once the dialog's image view is on screen.
        mLoadingDialog.show();
        anim.start();
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        //设置加载时动画播放 这里最终的判断有时候不准确，在上面加了一次再次开始动画 防止卡住不能滚动的情况
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    /**
     * activity是否已经结束
     *
     * @param activity 当前activity
     * @return true 代表已经结束，false代表仍旧存在
     */
    public static boolean isDestroyActivity(Activity activity) {
        // A null activity counts as finished, so callers can pass one without checking it first.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1); on older devices only
        // isFinishing() is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏进度对话框
     */
    public static void dismissDialog() {
        // Nothing happens unless the loading dialog is showing; a dialog that exists but is not
        // showing keeps its field until the next showLoadingDialog replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // anim is read without a null check, relying on showLoadingDialog having set it
            // together with the dialog; when it is not running it is left in place.
            if (anim.isRunning())//自定义dialog时，dismiss时，动画结束
            {
                anim.stop();
                anim = null;
            }
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


    /**
     * 隐藏设备选择对话框
     */
    public static void dismissDeviceDialog() {
        // cancel() already dismisses the dialog, so the following dismiss() has no further effect;
        // the field is kept, which is why the device methods always check isShowing() rather than
        // null.
        if (selectDeviceDialog != null && selectDeviceDialog.isShowing()) {
            selectDeviceDialog.cancel();
            selectDeviceDialog.dismiss();
        }
    }


    /**
     * Device list shared by both picker methods and their adapter; it may be the very list a
     * caller passed to showHomeSelectDevice2.
     */
    private static List<SearchResult> mDevices;
    /**
     * The one device picker currently or last shown; click handlers read this field at click time,
     * not a local copy.
     */
    private static AlertDialog selectDeviceDialog;
    /**
     * Adapter of the current picker, refreshed in place when new scan results arrive while the
     * picker is open.
     */
    private static DeviceListAdapter mSelectDeviceAdapter;

    /**
     * Called once with the device whose flag is set when the user confirms the picker.
     */
    public interface IOnDeviceSelected {
        void onDeviceSelected(SearchResult device);
    }


    /**
     * Called repeatedly as scan results change: the first call opens the picker, and later calls
     * while it is open replace its contents and resize the list.
     */
    public static void showHomeSelectDevice2(final Activity activity, List<SearchResult> devices, final IOnDeviceSelected onDeviceSelected,
                                             DialogInterface.OnDismissListener dismissListener, String selectAddress) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_simple_listview, null);
        // Only the first device whose address matches is flagged; flags already set on other
        // devices are left alone. A non-null selectAddress needs a non-null devices list.
        if (selectAddress != null) {
            for (SearchResult device : devices) {
                if (device.getAddress().equals(selectAddress)) {
                    device.isSelected = true;
                    break;
                }
            }
        }
        // When the picker is open and a different list object arrives, its contents are copied
        // into the existing mDevices so the open adapter sees them; otherwise mDevices becomes the
        // caller's own list, and a later refresh with another list will clear and refill that
        // caller's list.
        if (selectDeviceDialog != null && selectDeviceDialog.isShowing() && mDevices != null && devices != null
                && mDevices != devices) {
            mDevices.clear();
            mDevices.addAll(devices);
        } else {
            mDevices = devices;
        }

        // Open picker: refresh the existing adapter and resize its list, then return without
        // building a new dialog.
        if (selectDeviceDialog != null && selectDeviceDialog.isShowing() && mDevices != null) {
            if (mSelectDeviceAdapter != null) {
                mSelectDeviceAdapter.notifyDataSetChanged();
                // resize the list on screen, not the one just inflated (it has no layout params)
                View shown = ((ViewGroup) selectDeviceDialog.findViewById(R.id.ll_dialog_container)).getChildAt(0);
                ViewGroup.LayoutParams layoutParams = shown.getLayoutParams();
                // Six or more devices fix the list at 330dp so it scrolls, e.g. 7 results give
                // 330dp; fewer, e.g. 3, wrap their content.
                if (mDevices.size() >= 6) {
                    layoutParams.height = ScreenUtils.dp2px(activity, 330);
                    shown.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    shown.setLayoutParams(layoutParams);
                }
            }
            return;
        }
        // The container gets yes on the right button and cancel on the left.
        final View v = getDialogContainer(activity, null, activity.getString(R.string.yes), activity.getString(R.string.cancel));
        LinearLayout dialogContainer = (LinearLayout) v.findViewById(R.id.ll_dialog_container);
        if (mDevices == null) {

            mDevices = new ArrayList<>();
        }
        // A new adapter is made for every new dialog and stored for later refreshes while this
        // dialog is open.
        mSelectDeviceAdapter = new DeviceListAdapter(mDevices, activity);
        ((ListView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles that device and clears every other, so at most one device is
                // selected; e.g. with A selected, tapping A leaves none and tapping B leaves only
                // B.
                mDevices.get(position).isSelected = !mDevices.get(position).isSelected;
                for (int i = 0; i < mDevices.size(); i++) {
                    if (i != position) {
                        mDevices.get(i).isSelected = false;
                    }
                }
                mSelectDeviceAdapter.notifyDataSetChanged();
            }
        });
        ((ListView) view).setAdapter(mSelectDeviceAdapter);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At this point mDevices is the same list as devices, so devices.size() is the current row
        // count; same 6-row rule as the refresh path.
        if (devices.size() >= 6) {
            layoutParams.height = ScreenUtils.dp2px(activity, 330);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
        }
        dialogContainer.addView(view);
        v.findViewById(R.id.dialog_container_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm hands over the first selected device and closes; with no device selected
                // the dialog stays open.
                for (int i = 0; i < mDevices.size(); i++) {
                    SearchResult device = mDevices.get(i);
                    if (device.isSelected) {
                        onDeviceSelected.onDeviceSelected(device);
                        if (selectDeviceDialog != null) {
                            selectDeviceDialog.dismiss();
                        }
                        break;
                    }
                }

            }
        });
        v.findViewById(R.id.dialog_container_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectDeviceDialog != null) {
                    selectDeviceDialog.dismiss();
                }
            }
        });

        // The dialog is assigned after its click handlers were written, which works because the
        // handlers read selectDeviceDialog only when clicked.
        selectDeviceDialog = new AlertDialog.Builder(activity).setView(v).create();
        selectDeviceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectDeviceDialog.show();
        // Attached after show(); it still runs on every later dismissal, including the one from
        // dismissDeviceDialog.
        selectDeviceDialog.setOnDismissListener(dismissListener);
    }

    /**
     * 首页，选中车锁弹框
     *
     * @param activity
     * @param devices
     */
    public static void showHomeSelectDevice(final Activity activity, List<SearchResult> devices, final IOnDeviceSelected onDeviceSelected,
                                            DialogInterface.OnDismissListener dismissListener, String selectAddress) {


        // Same first-match preselection as showHomeSelectDevice2.
        if (selectAddress != null) {
            for (SearchResult device : devices) {
                if (device.getAddress().equals(selectAddress)) {
                    device.isSelected = true;
                    break;
                }
            }
        }
        // Open picker: new devices are merged in, not replaced; a device is added only when
        // mDevices.contains() finds no equal entry, and nothing already listed is removed.
        // mSelectDeviceAdapter is used without a null check here.
        if (selectDeviceDialog != null && selectDeviceDialog.isShowing() && mDevices != null) {
            for (int j = 0; j < devices.size(); j++) {
                if (!mDevices.contains(devices.get(j))) {
                    mDevices.add(devices.get(j));
                }
            }

            mSelectDeviceAdapter.notifyDataSetChanged();
            return;
        }
        final View v = getDialogContainer(activity, null, activity.getString(R.string.yes), activity.getString(R.string.cancel));
        LinearLayout dialogContainer = (LinearLayout) v.findViewById(R.id.ll_dialog_container);
        if (mDevices == null) {
            mDevices = new ArrayList<>();
        }
        // New picker: mDevices is cleared and refilled with copies of the references, so this
        // dialog does not keep the caller's list object; if mDevices was a list passed to
        // showHomeSelectDevice2, that list is emptied and refilled here.
        mDevices.clear();
        mDevices.addAll(devices);
        ListView view = (ListView) LayoutInflater.from(activity).inflate(R.layout.layout_simple_listview, null);

        mSelectDeviceAdapter = new DeviceListAdapter(mDevices, activity);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle rule as showHomeSelectDevice2: at most one selected device.
                mDevices.get(position).isSelected = !mDevices.get(position).isSelected;
                for (int i = 0; i < mDevices.size(); i++) {
                    if (i != position) {
                        mDevices.get(i).isSelected = false;
                    }
                }
                mSelectDeviceAdapter.notifyDataSetChanged();
            }
        });
        view.setAdapter(mSelectDeviceAdapter);
        // No height limit is applied in this version; the list wraps however many devices there
        // are.
        dialogContainer.addView(view);
        v.findViewById(R.id.dialog_container_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mDevices.size(); i++) {
                    SearchResult device = mDevices.get(i);
                    if (device.isSelected) {
                        onDeviceSelected.onDeviceSelected(device);
                        if (selectDeviceDialog != null) {
                            selectDeviceDialog.dismiss();
                        }
                        break;
                    }
                }

            }
        });
        v.findViewById(R.id.dialog_container_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectDeviceDialog != null) {
                    selectDeviceDialog.dismiss();
                }
            }
        });

        selectDeviceDialog = new AlertDialog.Builder(activity).setView(v).create();
        selectDeviceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectDeviceDialog.show();
        selectDeviceDialog.setOnDismissListener(dismissListener);
    }

    /**
     * Receives a position chosen by the user; for showRentAParkingSpace the value is the seek
     * bar's progress rather than a list index.
     */
    public interface IOnChoose {
        void onItemSelected(int position);
    }

    /**
     * 底部滚轮选择dialog
     *
     * @param activity
     * @param title
     * @param strings
     * @param onChoose
     */
    public static void showBtmWheelViewDialog(Activity activity, String title, final String[] strings,
                                              final IOnChoose onChoose, final boolean chooseOnScroll) {
        // With chooseOnScroll true, every wheel change calls onChoose, and confirm calls it once
        // more with the final index.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_wheel_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView titleTv = (TextView) v.findViewById(R.id.title);
        titleTv.setText(title);
        final WheelView wheelView = (WheelView) v.findViewById(R.id.wheel_view);
        // The wheel starts on index 0, so confirming without scrolling reports the first item.
        wheelView.setItems(strings, 0);
        wheelView.setTextColor(0xAA8E8E93, 0xFF373737);
        wheelView.setTextSize(18);
        wheelView.setVisibleItemCount(11);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(0.1f);//线比率
        config.setColor(0xAACFCFCF);//线颜色
        config.setAlpha(100);//线透明度
        config.setThick(ConvertUtils.toPx(activity, 1));//线粗细
        wheelView.setDividerConfig(config);
        wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {

            @Override
            public void onSelected(int index) {
                // With chooseOnScroll false, nothing is reported until the confirm button is
                // tapped.
                if (chooseOnScroll) {
                    onChoose.onItemSelected(index);
                }
            }
        });
        final AlertDialog alertDialog = builder.setView(v).create();
        Window win = alertDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        v.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        v.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = wheelView.getSelectedIndex();
                // The index is range-checked before it is reported; the dialog closes either way.
                if (index < strings.length) {
                    onChoose.onItemSelected(index);
                }
                alertDialog.dismiss();
            }
        });
        // Outside taps are ignored, but the dialog is still cancelable, so back closes it without
        // any callback.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * 超时缴费支付dialog
     *
     * @param activity
     */
    public static void showOvertimePaymentDialog(Activity activity) {
        // Shows the overtime-payment layout as a bottom dialog; nothing here attaches a button
        // listener or keeps a reference to the dialog.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_over_time_payment, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(v).create();
        Window win = alertDialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    public static void showComplaintDialog(Activity activity, String object, String type,
                                           final View.OnClickListener okOnclickListener) {
        //builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        //inflate view
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_complaint, null);
        TextView tvObject = (TextView) v.findViewById(R.id.tv_complaint_object);
        TextView tvType = (TextView) v.findViewById(R.id.tv_end_complaint_type);
        EditText et = (EditText) v.findViewById(R.id.et_complaint_content);

        tvObject.setText(object);
        tvType.setText(type);
        AlertDialog alertDialog = builder.create();
        // Passing "" as the only label gives the frame one right button with empty text and hides
        // the left button and divider.
        View decorView = getDialogContainer(activity, activity.getString(R.string.complaint), "");
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        // setView is called on the already created dialog, which takes effect because it happens
        // before show().
        alertDialog.setView(decorView);

        alertDialog.show();
    }

    public static void showUndoComplaintDialog(Activity activity, String object, String type,
                                               final View.OnClickListener okOnclickListener) {
        //builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        //inflate view
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_undo_complaint, null);
        TextView tvObject = (TextView) v.findViewById(R.id.tv_complaint_object);
        TextView tvType = (TextView) v.findViewById(R.id.tv_end_complaint_type);
        EditText et = (EditText) v.findViewById(R.id.et_complaint_content);

        tvObject.setText(object);
        tvType.setText(type);
        AlertDialog alertDialog = builder.create();
        // Same frame and binding as showComplaintDialog, using the undo-complaint layout.
        View decorView = getDialogContainer(activity, activity.getString(R.string.complaint), "");
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        alertDialog.setView(decorView);

        alertDialog.show();
    }



    /**
     * Receives the raw text the user typed.
     */
    public interface OnEditResult {
        void result(String resune);
    }

    public static void showCauseDialog(final Activity activity, final OnEditResult onEditResult) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_cause, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final EditText etCause = v.findViewById(R.id.et_cause);
        final AlertDialog alertDialog = builder.setView(v).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        v.findViewById(R.id.tv_consider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Confirm closes the dialog, then passes the typed text as is, which can be an empty
        // string; no length or content check is made.
        v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                onEditResult.result(etCause.getText().toString());
            }
        });
    }

    /**
     * Instance field reached through getInstance, so repeated update prompts can share one dialog.
     */
    AlertDialog alertDialogUpdateApp;
    /**
     * Last progress reported by the rent seek bar; reset to 0 each time the rent dialog opens and
     * read by its confirm button.
     */
    static int rentProgressVal;

    /**
     * Both buttons get the same listener and neither dismisses; the caller tells them apart by
     * view id (right is update, left is no update) and closes the dialog through the returned
     * AlertDialog.
     */
    public AlertDialog showUpdateAppDialog(Activity activity, String tips[], View.OnClickListener listener) {

        View decorView = getDialogContainer(activity, "升级提示", activity.getString(R.string.update), activity.getString(R.string.no_update));
        LinearLayout llContainer = (LinearLayout) decorView.findViewById(R.id.ll_dialog_container);
        ListView listView = (ListView) LayoutInflater.from(activity).inflate(R.layout.layout_simple_listview, null);
        listView.setAdapter(new MyListAdapter(tips, activity));
        llContainer.addView(listView);
        decorView.findViewById(R.id.dialog_container_btn_right).setOnClickListener(listener);
        decorView.findViewById(R.id.dialog_container_btn_left).setOnClickListener(listener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A new dialog is created only when none exists or the old one is no longer showing, so at
        // most one update prompt is on screen; a showing one is returned as is.
        if (alertDialogUpdateApp == null || !alertDialogUpdateApp.isShowing()) {
            alertDialogUpdateApp = builder.setView(decorView).create();
        }

        alertDialogUpdateApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!alertDialogUpdateApp.isShowing()) {
            alertDialogUpdateApp.show();
        }
        return alertDialogUpdateApp;
    }

    public static void showRentAParkingSpace(final Activity activity, int min, int max, final float price, final IOnChoose onChoose) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_rent_a_parking_space, null);
        // Reset before the dialog is built, so a value left from an earlier rent dialog cannot
        // pass the confirm check.
        rentProgressVal = 0;
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        //inflate view
        View decorView = getDialogContainer(activity, activity.getString(R.string.rent_a_parking_place),
                activity.getString(R.string.yes), activity.getString(R.string.consider));

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        alertDialog.setView(decorView);
        // Found through decorView because v has just been added to its container, so the seek bar
        // and money text are in decorView's tree.
        final CustomeSeekbar seekBar = (CustomeSeekbar) decorView.findViewById(R.id.seekBar);
        final TextView tvMoney = (TextView) decorView.findViewById(R.id.tvMoney);
        TextView tvUnitPrice = (TextView) decorView.findViewById(R.id.tvUnitPrice);
        tvUnitPrice.setText(price + activity.getString(R.string.yuan_per_month));
        seekBar.setOnProgressChangedListener(new CustomeSeekbar.IOnProgressChangedListener() {
            @Override
            public void onProgressChanged(int currentvalue) {
                rentProgressVal = currentvalue;
                // The money is progress × price in BigDecimal built from decimal strings, avoiding
                // float error; e.g. progress 3 and price 150.5 give "3.0" × "150.5" = 451.50,
                // shown as 451.5 followed by the yuan unit.
                BigDecimal bdMoney = (new BigDecimal(Float.toString(currentvalue))).multiply(new
                        BigDecimal(Float.toString(price)));
                tvMoney.setText(bdMoney.floatValue() + activity.getString(R.string.yuan));

            }
        });

        seekBar.setMax(max);
        seekBar.setMin(min);
        // The money text starts at 0.0 to match the reset progress value.
        tvMoney.setText(0.0 + activity.getString(R.string.yuan));

        decorView.findViewById(R.id.dialog_container_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm is refused with a toast until the seek bar has reported a nonzero value;
                // the dialog stays open.
                if (rentProgressVal == 0) {
                    Toast.makeText(activity, R.string.please_select_time_length, Toast.LENGTH_SHORT).show();
                    return;
                }
                alertDialog.dismiss();
                // The callback gets the seek bar's current progress, a count of time units, not a
                // list position.
                onChoose.onItemSelected(seekBar.getProgress());
            }
        });
        decorView.findViewById(R.id.dialog_container_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    /**
     * 结束租赁并退款dialog
     *
     * @param activity
     * @param carNum
     * @param remainingTime
     * @param money
     * @param onClickListener
     */
    public static void showEndRentalAndRefund(Activity activity, String carNum, String remainingTime, String money, final View.OnClickListener onClickListener) {
        //layout_dialog_end_rental_refund
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_end_rental_refund, null);
        TextView tvCarNum = (TextView) v.findViewById(R.id.tv_rental_car_num);
        TextView etRemainingTime = (TextView) v.findViewById(R.id.tv_end_rental_remaining_time);
        TextView etRefundMoney = (TextView) v.findViewById(R.id.tv_end_rental_refund_money);
        EditText etRefundReason = (EditText) v.findViewById(R.id.et_end_rental_refund_reason);
        tvCarNum.setText(carNum);
        etRemainingTime.setText(remainingTime);
        etRefundMoney.setText(money);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        //inflate view
        View decorView = getDialogContainer(activity, activity.getString(R.string.end_rental_refund), "确定");

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        alertDialog.setView(decorView);
        //btn1
        v.findViewById(R.id.dialog1_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and must be non-null; the dialog closes
                // afterwards.
                onClickListener.onClick(v);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Deprecated
    public static void showRechargeDialog(Activity activity) {
        // Shows the recharge content in a frame with yes and consider buttons; no click listeners
        // are attached here.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_recharge, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        //inflate view
        View decorView = getDialogContainer(activity, activity.getString(R.string.recharge),
                activity.getString(R.string.yes), activity.getString(R.string.consider));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        alertDialog.setView(decorView);

        alertDialog.show();
    }

    /**
     * 膨胀充值界面
     *
     * @param activity
     */
    public static void showRechargeDialogSelect(Activity activity) {
        // Shows the recharge-selection content in a frame with a single yes button; no click
        // listeners are attached here.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_recharge_select, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        //inflate view
        View decorView = getDialogContainer(activity, activity.getString(R.string.recharge),
                activity.getString(R.string.yes));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        alertDialog.setView(decorView);
        alertDialog.show();
    }

    /**
     * Flow: pick a duration on a wheel, confirm, request the renewal price from the server, then
     * show a detail dialog whose pay button opens the checkout screen; this dialog stays open
     * throughout.
     */
    public static void showRenewalDialog(final Activity activity, final String[] canRenewalTime, String renewalTime,
                                         final AppointmentRecorder appointmentRecorder) {
        // The space code is shown to the user; the space id is sent to the server.
        final String CarPlaceno = appointmentRecorder.getFPSPACECODE();
        final String CarPlaceNoId = appointmentRecorder.getFPSPACEID();

        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_reneval, null);
        final TextView tvSelectTime = (TextView) v.findViewById(R.id.tv_end_renewal_time_select);
        TextView tvCarPlaceNo = (TextView) v.findViewById(R.id.tv_renewal_car_palce_no);
        TextView tvRenewalTime = (TextView) v.findViewById(R.id.tv_renewal_time);
        tvRenewalTime.setText(renewalTime);
        tvCarPlaceNo.setText(CarPlaceno);

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        //dialog 布局容器
        View decorView = getDialogContainer(activity, activity.getString(R.string.renewal),
                activity.getString(R.string.yes), activity.getString(R.string.cancel));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((LinearLayout) decorView.findViewById(R.id.ll_dialog_container)).addView(v);
        // Outside taps are ignored; back still closes the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(decorView);

        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseOnScroll is true, so the time text follows the wheel as it moves, not only
                // on confirm.
                Dialogs.showBtmWheelViewDialog(activity, "时长", canRenewalTime, new IOnChoose() {
                    @Override
                    public void onItemSelected(int position) {
                        tvSelectTime.setText(canRenewalTime[position]);
                    }
                }, true);
            }
        });
        decorView.findViewById(R.id.dialog_container_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String charSequence = tvSelectTime.getText().toString();
                // An empty text, or one still containing the placeholder "请选择", means no duration
                // was chosen, so a toast is shown and no request is sent.
                if (TextUtils.isEmpty(charSequence) || charSequence.contains("请选择")) {
                    Toast.makeText(activity, R.string.please_select_time_length, Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取续费信息
                String duration = "{\"duation\":\"" + tvSelectTime.getText().toString() + "\",\"pSpaceId\": \"" + CarPlaceNoId + "\"}";
                // The user's token goes in the TwiAuth header; the activity is cast to
                // INordaRoFilter, so it must implement that interface or this throws
                // ClassCastException.
                OkGo.<RenewalInfoBean>post("http://203.0.113.1:8400/Vehicle/Parking/GetTopPay")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .upString(duration, MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<RenewalInfoBean>(RenewalInfoBean.class, (INordaRoFilter) activity) {
                            @Override
                            public void onSuccess(Response<RenewalInfoBean> response) {
                                RenewalInfoBean renewalInfoBean = response.body();
                                // && binds tighter than ||, so this returns silently when the body
                                // is null, or when it reports success but carries no data; a
                                // failed body falls through to the toast below.
                                if (renewalInfoBean == null || renewalInfoBean.isSuccess() && renewalInfoBean.getData() == null) {
                                    return;
                                }
                                if (renewalInfoBean.isSuccess()) {

                                    final RenewalInfoBean.DataBean data = renewalInfoBean.getData();
                                    // The total is the sum of money and service fee from
                                    // BigDecimalUtils.add on their string forms; each figure gets
                                    // its unit suffix for display.
                                    showRenewalDetailDialog(activity, data.getHour() + "小时", data.getMoney() + "元",
                                            data.getServiceMoney() + "元", BigDecimalUtils.add(String.valueOf(data.getMoney()), String.valueOf(data.getServiceMoney())) + "元",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    //跳转支付界面
                                                    Intent intent = new Intent(activity, CheckoutCounterActivity.class);
                                                    intent.putExtra("order_type", "renewal");
                                                    intent.putExtra("order_info", appointmentRecorder);
                                                    intent.putExtra("renewal_order_info", data);
                                                    // Starts checkout with the order type, the
                                                    // appointment record and the renewal data as extras;
                                                    // the detail dialog is not dismissed by this
                                                    // listener.
                                                    activity.startActivity(intent);
                                                }
                                            });
                                } else {
                                    // On a reported failure the server's own message is shown.
                                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response<RenewalInfoBean> response) {
                                // super.onError runs first so the base callback can do its own
                                // error handling before the generic failure toast.
                                super.onError(response);
                                Toast.makeText(activity, R.string.operate_failure, Toast.LENGTH_SHORT).show();

                            }
                        });

            }
        });
        decorView.findViewById(R.id.dialog_container_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * @param activity
     * @param renewalTime
     * @param renewalMoney
     * @param renewalServerFee
     * @param renewalCount
     * @param listener         支付
     */
    public static void showRenewalDetailDialog(Activity activity, String renewalTime, String renewalMoney, String renewalServerFee, String renewalCount, View.OnClickListener listener) {
        // Read-only summary of a renewal with pay and consider buttons; the four strings are shown
        // exactly as passed.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_renewal_detail, null);
        TextView tvTime = (TextView) v.findViewById(R.id.tv_renewal_time_duration);
        TextView tvMoney = (TextView) v.findViewById(R.id.tv_renewal_money);
        TextView tvServerFee = (TextView) v.findViewById(R.id.tv_renewal_server_fee);
        TextView tvCount = (TextView) v.findViewById(R.id.tv_renewal_count);
        tvTime.setText(renewalTime);
        tvMoney.setText(renewalMoney);
        tvServerFee.setText(renewalServerFee);
        tvCount.setText(renewalCount);

        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        //dialog 布局容器
        View decorView = getDialogContainer(activity, activity.getString(R.string.renewal_detail),
                activity.getString(R.string.pay), activity.getString(R.string.consider));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout llContainer = (LinearLayout) decorView.findViewById(R.id.ll_dialog_container);

        TextView tvPay = (TextView) decorView.findViewById(R.id.dialog_container_btn_right);
        tvPay.setTextColor(activity.getResources().getColor(R.color.color_theme_red));
        // The caller's listener is set directly, so paying does not close this dialog; only the
        // left button and back do.
        tvPay.setOnClickListener(listener);


        decorView.findViewById(R.id.dialog_container_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        llContainer.addView(v);

        alertDialog.setView(decorView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * One tap both picks and closes, with no confirm button; every item equal to strChoise gets
     * the highlight colour and check mark, and a null strChoise highlights nothing.
     */
    public static void showBottomSingleChoiceDialog(Activity activity, String items[],
                                                    final IOnChoose onChoose, final String strChoise) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_single_choice_no_sure_btn, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        RecyclerView lv = (RecyclerView) v.findViewById(R.id.lv);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

        final AlertDialog alertDialog = builder.setView(v).create();

        lv.setLayoutManager(new LinearLayoutManager(activity));
        // Arrays.asList gives a fixed-size list backed by the array, which is all the adapter
        // needs here; a null array throws NullPointerException.
        List<String> list = Arrays.asList(items);
        lv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(activity, 1)));

        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_dialog_bottom_no_btn, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int adapterPosition = helper.getAdapterPosition();
                View container = helper.getView(R.id.container);
                // Both branches set colour and drawable because row views are recycled and would
                // otherwise keep another row's check mark.
                if (item.equals(strChoise)) {
                    helper.setTextColor(R.id.tv_choice, ContextCompat.getColor(activity, R.color.blue_theme));
                    TextView tv = ((TextView) helper.getView(R.id.tv_choice));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_check_mark_d, 0);
                } else {
                    helper.setTextColor(R.id.tv_choice, ContextCompat.getColor(activity, R.color.black_chart));
                    TextView tv = ((TextView) helper.getView(R.id.tv_choice));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                helper.setText(R.id.tv_choice, item);
            }
        };
        lv.setAdapter(baseQuickAdapter);


        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window w = alertDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = w.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Ten or more items fix the height at 500dp so the list scrolls, e.g. 12 items give 500dp;
        // fewer wrap their content.
        if (items.length >= 10) {
            p.height = ScreenUtils.dp2px(activity, 500);
        }

        w.setAttributes(p);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes before the callback, so the callback may open another dialog.
                alertDialog.dismiss();
                onChoose.onItemSelected(position);
            }
        });
    }

    /**
     * List overload with the same highlight, height and one-tap rules as the array version.
     */
    public static void showBottomSingleChoiceDialog(Activity activity, final List<String> list, final IOnChoose onChoose,
                                                    final String strChoise) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_single_choice_no_sure_btn, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        RecyclerView lv = (RecyclerView) v.findViewById(R.id.lv);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

        final AlertDialog alertDialog = builder.setView(v).create();

        lv.setLayoutManager(new LinearLayoutManager(activity));
        lv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(activity, 1)));

        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_dialog_bottom_no_btn, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int adapterPosition = helper.getAdapterPosition();
                View container = helper.getView(R.id.container);
                if (item.equals(strChoise)) {
                    helper.setTextColor(R.id.tv_choice, ContextCompat.getColor(activity, R.color.blue_theme));
                    TextView tv = ((TextView) helper.getView(R.id.tv_choice));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_check_mark_d, 0);
                } else {
                    helper.setTextColor(R.id.tv_choice, ContextCompat.getColor(activity, R.color.black_chart));
                    TextView tv = ((TextView) helper.getView(R.id.tv_choice));
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                helper.setText(R.id.tv_choice, item);

            }
        };
        lv.setAdapter(baseQuickAdapter);


        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window w = alertDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = w.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Same rule: 10 or more entries fix the height at 500dp, fewer wrap.
        if (list.size() >= 10) {
            p.height = ScreenUtils.dp2px(activity, 500);
        }

        w.setAttributes(p);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                alertDialog.dismiss();
                onChoose.onItemSelected(position);
            }
        });
    }


    /**
     * Plain ListView adapter that shows one tip string per row, used by the update prompt.
     */
    public static class MyListAdapter extends BaseAdapter {
        String[] mDatas;
        private Context mContext;

        public MyListAdapter(String[] data, Context context) {
            mDatas = data;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null array would throw here as soon as the list asks for its count.
            return mDatas.length;
        }

        @Override
        public Object getItem(int position) {
            return mDatas[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list has no stable ids to tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A row view is inflated only when none is offered for reuse; the holder stored in its
            // tag saves repeating findViewById for recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_update_app_tip, parent, false);
                holder = new Holder();
                holder.tvTip = (TextView) convertView.findViewById(R.id.tv_app_update_tip);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvTip.setText(mDatas[position]);
            return convertView;
        }

        class Holder {
            TextView tvTip;
        }
    }

    /**
     * Shows charging time and money as passed; consider only closes, while sure closes and then
     * calls mListener, which must be non-null.
     */
    public static void showDialogCharging(final Activity context, final String time, String money, final View
            .OnClickListener mListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_charging, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView tvTime = (TextView) v.findViewById(R.id.tv_value_charging_time);
        tvTime.setText(time);
        TextView tvMoney = (TextView) v.findViewById(R.id.tv_value_charging_money);
        tvMoney.setText(money);


        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        Window win = alertDialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
        v.findViewById(R.id.tv_consider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();


            }
        });
        v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener start another screen or dialog without this
                // one still on top.
                alertDialog.dismiss();
                mListener.onClick(v);
            }
        });
    }


}
