/*
 * Shows a list of choices fetched from the server as tags and returns the one the user taps to the
 * calling screen. The integer extra "code" read in initData picks the title and which query runs,
 * and each query is fed one of the id extras. Each success callback refills a member list, gives
 * the TagCloudView one label per entry in list order and sets a click listener. A tap looks up the
 * entry at that position in the same list, stores its id and label in the STPUserMng singleton,
 * returns the label under a key chosen by the query with result code 987, and finishes the
 * activity.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.userInfo.RequestInteractor;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 查询小区或者房屋Activity
 */
public class SelectUnitOrHouseActivity extends BaseActivity {
    private String TAG = SelectUnitOrHouseActivity.class.getSimpleName();


    private Activity mActivity = this;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_query_unit_or_house)
    EditText editText;

    /**
     * These lists hold the latest query result; a tag's click position indexes straight into them,
     * so their order must match the order in which the labels were handed to the tag view.
     */
    List<AllowAreaBean.DataBean> mListAllowArea;
    List<HouseBean.DataBean> mListHouse;
    List<ClassesBean.DataBean> mListClasses;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;


    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_unit_or_house);
        // Binding must follow setContentView so the ids resolve. It must also come before initView
        // and initData, since both use tvTitle, editText or mHeadView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing "code" extra gives -1, which matches no case below, so no title is set and no
        // query runs.
        int code = getIntent().getIntExtra("code", -1);
        //小区Id
        String id1 = getIntent().getStringExtra("key_community_id");
        //单元id
        String id2 = getIntent().getStringExtra("key_unit_id");
        String id3 = getIntent().getStringExtra("key_department_id");
        String id4 = getIntent().getStringExtra("key_class_id");
        String id5=getIntent().getStringExtra("key_school_identify");
        Log.d(TAG, "initData: id1--> " + id1 + " id2-> " + id2);

        // Only one query runs per launch. Codes 1 and 3 both use the community id, but code 3 also
        // passes the key_school_identify extra. Code 4 passes the key_department_id extra, and
        // code 5 passes the key_class_id extra.
        switch (code) {
            case 1:
                tvTitle.setText(R.string.build_unit);
                queryUnitById(id1);
                break;
            case 2:
                tvTitle.setText(R.string.room);
                queryHouseById(id2);
                break;
            case 3:
                tvTitle.setText(R.string.department);
                queryDepartmentByid(id1,id5);
                break;
            case 4:
                tvTitle.setText(R.string.classes);
                querClassById(id3);
                break;
            case 5:
                tvTitle.setText(R.string.dormitory);
                queryDomitoryById(id4);
                break;
        }

    }

    private void initView() {
        //标题栏高度加上状态栏高度
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // For example, if dp2px returns 132 and the status bar is 72 pixels, the head view becomes
        // 204 pixels tall.
        layoutParams.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);

        StatusBarUtils.setStatusBarDarkTheme(this, false);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().toString().trim() != null && !editText.getText().toString().trim().equals("")) {
                    String res = editText.getText().toString();
                }

            }
        });
    }

    /**
     * Every query callback rebuilds this array with the same labels it hands to the tag view.
     */
    String[] content;

    /**
     * 根据小区id,查询单元楼层
     */
    private void queryUnitById(String id) {
        // The trailing "0" is the last argument to queryAreaById; the department query calls the
        // same method with the school identify value in its place.
        new RequestInteractor().queryAreaById(id, this, new RequestInteractor.OnQueryUnitListener() {
            @Override
            public void onQuerySuccess(AllowAreaBean allowAreaBean) {

                // The list is cleared rather than appended to, so a repeated success cannot leave
                // stale entries that shift the tag positions.
                if (mListAllowArea == null) {
                    mListAllowArea = new ArrayList<>();
                } else {
                    mListAllowArea.clear();
                }
                mListAllowArea.addAll(allowAreaBean.getData());

                // On an empty result the tag view is left as it was and gets no new click
                // listener.
                if (mListAllowArea.size() > 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    content = null;
                    content = new String[mListAllowArea.size()];
                    for (int i = 0; i < mListAllowArea.size(); i++) {
                        String name = mListAllowArea.get(i).getName();
                        content[i] = name;
                        strings.add(name);
                        Log.d(TAG, "onSuccess: content is " + content[i]);
                    }

                    TagCloudView viewById = findViewById(R.id.tag_cloud_view);
                    viewById.setTags(strings);
                    viewById.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                        @Override
                        public void onTagClick(int position) {
                            // A -1 position cannot index the list, so it only shows a prompt and
                            // the screen stays open.
                            if (position == -1) {
                                Toast.makeText(getApplicationContext(), "请选择小区", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (mListAllowArea == null) {
                                return;
                            }
                            // Tags were added in list order, so tapping the third tag gives
                            // position 2 and selects the third area.
                            AllowAreaBean.DataBean areaBean = mListAllowArea.get(position);
                            //缓存id到userManager
                            STPUserMng.getInstance().setUnitId(areaBean.getId());

                            Intent intent = new Intent();
                            String unit = areaBean.getName();
                            STPUserMng.getInstance().setUnitName(unit);
                            intent.putExtra("key_unit", unit);
                            // The caller gets only the unit name in the "key_unit" extra; the id
                            // travels only through STPUserMng.
                            setResult(987, intent);
                            finish();
                            Log.d(TAG, "onItemClick: " + areaBean.toString());

                        }
                    });
                }

            }

            @Override
            public void onQueryError(String msg) {

                toastSeverErr(msg);
            }
        }, "0");
    }

    /**
     * 根据单元id,查询所有房屋
     */
    private void queryHouseById(String id) {
        // Loads the rooms for the key_unit_id extra. Each label comes from getBur, and that value
        // is both shown and returned.
        new RequestInteractor().queryHouseById(id, this, new RequestInteractor.onQueryHouseListener() {
            @Override
            public void onQuerySuccess(HouseBean houseBean) {
                if (mListHouse == null) {
                    mListHouse = new ArrayList<>();
                } else {
                    mListHouse.clear();
                }
                mListHouse.addAll(houseBean.getData());
                // An empty result returns before the tag view is touched, so any earlier tags and
                // their listener stay in place.
                if (mListHouse == null || mListHouse.size() <= 0) {
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                content = null;
                content = new String[mListHouse.size()];
                for (int i = 0; i < mListHouse.size(); i++) {
                    String bur = mListHouse.get(i).getBur();
                    content[i] = bur;
                    strings.add(bur);
                }

                TagCloudView viewById = findViewById(R.id.tag_cloud_view);
                viewById.setTags(strings);
                viewById.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        if (position == -1) {
                            Toast.makeText(getApplicationContext(), "请选择室", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mListHouse == null) {
                            return;
                        }
                        // The position maps one to one onto mListHouse, because each label was
                        // added in the same loop order.
                        HouseBean.DataBean dataBean = mListHouse.get(position);

                        Intent intent = new Intent();

                        String hoseId = dataBean.getId();
                        // The house id and its getBur label go to STPUserMng, and the same label
                        // goes back to the caller under "key_house".
                        STPUserMng.getInstance().setHouseId(hoseId);
                        STPUserMng.getInstance().setHouseNumber(dataBean.getBur());
                        intent.putExtra("key_house", dataBean.getBur());
                        setResult(987, intent);
                        finish();
                        Log.d(TAG, "onItemClick: " + dataBean.toString());
                    }
                });
            }

            @Override
            public void onQueryError(String msg) {
                toastSeverErr(msg);
            }
        });

    }

    /**
     * 根据小区id,查询所有部门
     */
    private void queryDepartmentByid(String id,String identify) {
        new RequestInteractor().queryAreaById(id, this, new RequestInteractor.OnQueryUnitListener() {
            @Override
            public void onQuerySuccess(AllowAreaBean allowAreaBean) {
                // Unlike the unit query, this callback checks isSuccess first and shows getErrors
                // on failure. In that case it returns before clearing mListAllowArea, so the list
                // keeps its old contents.
                if (!allowAreaBean.isSuccess()) {
                    toastSeverErr(allowAreaBean.getErrors());
                    return;
                }

                if (mListAllowArea == null) {
                    mListAllowArea = new ArrayList<>();
                } else {
                    mListAllowArea.clear();
                }
                mListAllowArea.addAll(allowAreaBean.getData());

                if (mListAllowArea.size() > 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    content = null;
                    content = new String[mListAllowArea.size()];
                    for (int i = 0; i < mListAllowArea.size(); i++) {
                        String name = mListAllowArea.get(i).getName();
                        content[i] = name;
                        strings.add(name);
                        Log.d(TAG, "onSuccess: content is " + content[i]);
                    }

                    TagCloudView viewById = findViewById(R.id.tag_cloud_view);
                    viewById.setTags(strings);
                    viewById.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                        @Override
                        public void onTagClick(int position) {
                            if (position == -1) {
                                Toast.makeText(getApplicationContext(), "请选择小区", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (mListAllowArea == null) {
                                return;
                            }
                            AllowAreaBean.DataBean areaBean = mListAllowArea.get(position);
                            //缓存id到userManager
                            STPUserMng.getInstance().setUnitId(areaBean.getId());
                            String department = areaBean.getName();
                            STPUserMng.getInstance().setUnitName(department);
                            Intent intent = new Intent();
                            // Only the label is returned, under "key_department"; the caller tells
                            // this result apart from a unit result by that key, since both use
                            // result code 987.
                            intent.putExtra("key_department", department);
                            setResult(987, intent);
                            finish();
                            Log.d(TAG, "onItemClick: " + areaBean.toString());

                        }
                    });
                }

            }

            @Override
            public void onQueryError(String msg) {

                toastSeverErr(msg);
            }
        }, identify);
    }

    private void querClassById(String id) {
        // Fills mListClasses from the class query for the key_department_id extra and labels each
        // tag with the class name.
        new RequestInteractor().queryClassById(id, this, new RequestInteractor.onQueryClassListener() {
            @Override
            public void onQuerySuccess(ClassesBean classesBean) {
                if (mListHouse == null) {
                    mListClasses = new ArrayList<>();
                } else {
                    mListClasses.clear();
                }
                mListClasses.addAll(classesBean.getData());
                if (mListClasses == null || mListClasses.size() <= 0) {
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                content = null;
                content = new String[mListClasses.size()];
                for (int i = 0; i < mListClasses.size(); i++) {
                    String bur = mListClasses.get(i).getName();
                    content[i] = bur;
                    strings.add(bur);
                }

                TagCloudView viewById = findViewById(R.id.tag_cloud_view);
                viewById.setTags(strings);
                viewById.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        if (position == -1) {
                            Toast.makeText(getApplicationContext(), "请选择室", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mListClasses == null) {
                            return;
                        }
                        // The tapped position indexes mListClasses, the same list the labels came
                        // from.
                        ClassesBean.DataBean dataBean = mListClasses.get(position);
                        String id = dataBean.getId();
                        // The class id goes to setClassId, but the class name is written through
                        // setHouseNumber, the same field that room and dormitory picks set.
                        STPUserMng.getInstance().setClassId(id);
                        STPUserMng.getInstance().setHouseNumber(dataBean.getName());
                        Intent intent = new Intent();
                        intent.putExtra("key_class", dataBean.getName());
                        setResult(987, intent);
                        finish();
                        Log.d(TAG, "onItemClick: " + dataBean.toString());

                    }
                });
            }


            @Override
            public void onQueryError(String msg) {
                toastSeverErr(msg);
            }
        });

    }

    /**
     * 根据某个班级id,查询宿舍
     */
    private void queryDomitoryById(String id) {
        // Reuses the house query and mListHouse, but feeds it the key_class_id extra. The only
        // other difference from the room flow is the result key "key_dormitory".
        new RequestInteractor().queryHouseById(id, this, new RequestInteractor.onQueryHouseListener() {
            @Override
            public void onQuerySuccess(HouseBean houseBean) {
                if (mListHouse == null) {
                    mListHouse = new ArrayList<>();
                } else {
                    mListHouse.clear();
                }
                mListHouse.addAll(houseBean.getData());
                if (mListHouse == null || mListHouse.size() <= 0) {
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                content = null;
                content = new String[mListHouse.size()];
                for (int i = 0; i < mListHouse.size(); i++) {
                    String bur = mListHouse.get(i).getBur();
                    content[i] = bur;
                    strings.add(bur);
                }

                TagCloudView viewById = findViewById(R.id.tag_cloud_view);
                viewById.setTags(strings);
                viewById.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        if (position == -1) {
                            Toast.makeText(getApplicationContext(), "请选择室", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mListHouse == null) {
                            return;
                        }
                        HouseBean.DataBean dataBean = mListHouse.get(position);

                        Intent intent = new Intent();

                        String hoseId = dataBean.getId();
                        // As with a room pick, the id and getBur label are stored as the house id
                        // and house number, replacing any earlier room choice in STPUserMng.
                        STPUserMng.getInstance().setHouseId(hoseId);
                        STPUserMng.getInstance().setHouseNumber(dataBean.getBur());
                        intent.putExtra("key_dormitory", dataBean.getBur());
                        // Result code 987 is the same for all five kinds of choice, so the caller
                        // has to look at which extra key is present.
                        setResult(987, intent);
                        finish();
                        Log.d(TAG, "onItemClick: " + dataBean.toString());
                    }
                });
            }

            @Override
            public void onQueryError(String msg) {
                toastSeverErr(msg);
            }
        });
    }
}
