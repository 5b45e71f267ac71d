/*
 * Screen for filing a repair request: the user picks a date and time, ticks damaged items in five
 * horizontal lists, writes a remark, picks an address on another screen, and adds up to three
 * images. On submit, onViewClicked checks the fields in order, snapshots the form through
 * getAllFixInfo, and then starts one FixPresenter upload per image. onUpPicSuccess counts the
 * replies, and when the count reaches the number of images it sends the whole request with the
 * joined upload results. The presenter answers through the FixView callbacks, which close the
 * loading dialog, and a reply code of 200 ends the activity. The date and time fields are shared
 * by initTimePicker, the two picker listeners and getAllFixInfo.
 */
package cat.house.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.AddRepair;
import cat.house.entity.UpPic;
import cat.house.ui.adapter.FixDepartAdapter;
import cat.house.ui.adapter.GridImageAdapter;
import cat.house.ui.presenter.FixPresenter;
import cat.house.ui.view.FixView;
import cat.house.utils.ClickUtils;
import cat.house.utils.FullyGridLayoutManager;
import cat.house.utils.StampToDateUtil;
import cat.house.widget.RxDialogSelectTime;
import cat.house.widget.timepicker.DatePicker;
import cat.house.widget.timepicker.TimePicker;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.vondear.rxtools.view.progressing.style.Wave;
import com.yalantis.ucrop.entity.LocalMedia;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报修页面
 */
public class FixActivity extends BaseActivity<FixPresenter> implements FixView {
    /**
     * Assigned by ButterKnife.bind(this) in onCreate; taps on the back, time, address and submit
     * views all reach onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.tv_fixdate_time)
    XTextView mTvFixdateTime;
    @BindView(R.id.tv_select_time)
    XTextView mTvSelectTime;
    @BindView(R.id.iv_loaction)
    ImageView mIvLoaction;
    @BindView(R.id.tv_fix_address)
    XTextView mTvFixAddress;
    @BindView(R.id.tv_fix_username)
    XTextView mTvFixUsername;
    @BindView(R.id.tv_phone)
    XTextView mTvPhone;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.gv_dianqi)
    RecyclerView mGvDianqi;
    @BindView(R.id.gv_desk)
    RecyclerView mGvDesk;
    @BindView(R.id.gv_bath)
    RecyclerView mGvBath;
    @BindView(R.id.gv_cook)
    RecyclerView mGvCook;
    @BindView(R.id.gv_days)
    RecyclerView mGvDays;
    @BindView(R.id.et_remark)
    ContainsEmojiEditText mEtRemark;
    @BindView(R.id.recy_select_pic)
    RecyclerView mRecySelectPic;
    @BindView(R.id.btn_submit_fix)
    Button mBtnSubmitFix;
    private Context mContext;
    /**
     * One name list per category, filled in initListDatas and handed to the matching adapter in
     * initGridView, so the lists must exist before that call.
     */
    private List<String> fix_dianqi;
    private List<String> fix_desk;
    private List<String> fix_bath;
    private List<String> fix_cook;
    private List<String> fix_days;
    private FixDepartAdapter mFixAdapter_dian;
    private FixDepartAdapter mFixAdapter_desk;
    private FixDepartAdapter mFixAdapter_batn;
    private FixDepartAdapter mFixAdapter_cook;
    private FixDepartAdapter mFixAdapter_days;
    /**
     * Names ticked across all five categories. The listeners never add a name twice, so a name
     * found in several lists, such as 热水器, is held once. Submit requires it to be non-empty, and
     * getAllFixInfo joins it into type.
     */
    private List<String> fix_selected = new ArrayList<>();
    private GridImageAdapter mGridImageAdapter;
    private float alpha = 1;
    /**
     * Images currently chosen. resultCallback replaces it wholesale and delete taps shrink it; its
     * size is the number of upload replies that onUpPicSuccess waits for.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private RxDialogLoading mRxDialogLoading;
    private Wave mWaveDrawable; //加载中动画
    /**
     * Read from shared preferences in onCreate and sent unchanged with the repair request.
     */
    private int user_id;

    /**
     * 点击加号添加图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//调用拍照和相册压缩
            // Type 0 opens the picker with a freshly built config. Type 1 deletes one image: with
            // three images, deleting position 1 leaves two, and notifyItemRemoved shifts the later
            // one down in the grid.
            switch (type) {
                case 0:
                    // initConfig must run before openPhoto because PictureConfig.init registers
                    // the settings, including the current selectMedia, that the picker opens with.
                    initConfig();
                    PictureConfig.getPictureConfig().openPhoto(FixActivity.this, resultCallback);
                    break;
                case 1:// 删除图片
                    selectMedia.remove(position);
                    mGridImageAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    @Override
    protected void configViews() {
        // The presenter is created here, and onResume attaches the view to it.
        mPresenter = new FixPresenter(this);
        mTvCenter.setText("报修");
        setTitle(mTitle);
        // The lists are built before initGridView because it hands them to the adapters.
        initListDatas();
        initGridView();
        // calendar is captured once here, and initTimePicker reads this same moment as "now" each
        // time it opens.
        calendar = Calendar.getInstance();
    }

    /**
     * Each category list ends with 其他. 热水器 appears in three lists and 水龙头 in two, yet each is one
     * entry in fix_selected.
     */
    private void initListDatas() {
        fix_dianqi = new ArrayList<>();
        fix_desk = new ArrayList<>();
        fix_bath = new ArrayList<>();
        fix_cook = new ArrayList<>();
        fix_days = new ArrayList<>();

        fix_dianqi.add("冰箱");
        fix_dianqi.add("洗衣机");
        fix_dianqi.add("空调");
        fix_dianqi.add("电视");
        fix_dianqi.add("热水器");
        fix_dianqi.add("其他");

        fix_desk.add("衣柜");
        fix_desk.add("桌子");
        fix_desk.add("椅子");
        fix_desk.add("餐桌");
        fix_desk.add("床头柜");
        fix_desk.add("床");
        fix_desk.add("其他");

        fix_bath.add("花洒");
        fix_bath.add("暖灯");
        fix_bath.add("马桶");
        fix_bath.add("地漏");
        fix_bath.add("水龙头");
        fix_bath.add("暖风机");
        fix_bath.add("洗手池");
        fix_bath.add("热水器");
        fix_bath.add("其他");

        fix_cook.add("燃气灶");
        fix_cook.add("水龙头");
        fix_cook.add("热水器");
        fix_cook.add("洗碗池");
        fix_cook.add("其他");

        fix_days.add("宽带");
        fix_days.add("无线");
        fix_days.add("灯");
        fix_days.add("其他");
    }

    /**
     * 分部门
     */
    private void initGridView() {

        // Every category gets its own adapter with a header label, plus a new horizontal
        // LinearLayoutManager, because a layout manager can be attached to only one RecyclerView.
        mFixAdapter_dian = new FixDepartAdapter(this, "电器类:");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvDianqi.setLayoutManager(linearLayoutManager);
        mGvDianqi.setAdapter(mFixAdapter_dian);
        mFixAdapter_dian.setDatas(fix_dianqi);

        mFixAdapter_desk = new FixDepartAdapter(this, "家具类:");
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvDesk.setLayoutManager(linearLayoutManager2);
        mGvDesk.setAdapter(mFixAdapter_desk);
        mFixAdapter_desk.setDatas(fix_desk);

        mFixAdapter_cook = new FixDepartAdapter(this, "厨房类:");
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvCook.setLayoutManager(linearLayoutManager3);
        mGvCook.setAdapter(mFixAdapter_cook);
        mFixAdapter_cook.setDatas(fix_cook);

        mFixAdapter_batn = new FixDepartAdapter(this, "卫浴类:");
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvBath.setLayoutManager(linearLayoutManager4);
        mGvBath.setAdapter(mFixAdapter_batn);
        mFixAdapter_batn.setDatas(fix_bath);

        mFixAdapter_days = new FixDepartAdapter(this, "日常类:");
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGvDays.setLayoutManager(linearLayoutManager5);
        mGvDays.setAdapter(mFixAdapter_days);
        mFixAdapter_days.setDatas(fix_days);

        // The image grid has three columns and a limit of 3, the same as setMaxSelectNum(3) in
        // initConfig.
        mGridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        //九宫格
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecySelectPic.setLayoutManager(manager);
        mGridImageAdapter.setSelectMax(3);
        mRecySelectPic.setAdapter(mGridImageAdapter);

        // All five listeners write to the shared fix_selected. The contains checks make a repeated
        // select add nothing and make an unselect of an absent name do nothing.
        mFixAdapter_dian.setFixSelectedListener(new FixDepartAdapter.FixSelectedListener() {
            @Override
            public void selectedListener(String value) {
                if (!fix_selected.contains(value)) {
                    fix_selected.add(value);
                }
            }

            @Override
            public void unselectedListener(String value) {
                if (fix_selected.contains(value)) {
                    fix_selected.remove(value);
                }
            }
        });
        mFixAdapter_desk.setFixSelectedListener(new FixDepartAdapter.FixSelectedListener() {
            @Override
            public void selectedListener(String value) {
                if (!fix_selected.contains(value)) {
                    fix_selected.add(value);
                }
            }

            @Override
            public void unselectedListener(String value) {
                if (fix_selected.contains(value)) {
                    fix_selected.remove(value);
                }
            }
        });

        mFixAdapter_batn.setFixSelectedListener(new FixDepartAdapter.FixSelectedListener() {
            @Override
            public void selectedListener(String value) {
                if (!fix_selected.contains(value)) {
                    fix_selected.add(value);
                }
            }

            @Override
            public void unselectedListener(String value) {
                if (fix_selected.contains(value)) {
                    fix_selected.remove(value);
                }
            }
        });

        mFixAdapter_cook.setFixSelectedListener(new FixDepartAdapter.FixSelectedListener() {
            @Override
            public void selectedListener(String value) {
                if (!fix_selected.contains(value)) {
                    fix_selected.add(value);
                }
            }

            @Override
            public void unselectedListener(String value) {
                if (fix_selected.contains(value)) {
                    fix_selected.remove(value);
                }
            }
        });

        mFixAdapter_days.setFixSelectedListener(new FixDepartAdapter.FixSelectedListener() {
            @Override
            public void selectedListener(String value) {
                if (!fix_selected.contains(value)) {
                    fix_selected.add(value);
                }
            }

            @Override
            public void unselectedListener(String value) {
                if (fix_selected.contains(value)) {
                    fix_selected.remove(value);
                }
            }
        });
    }
    private PopupWindow pw;
    private Button btn_ok;
    private DatePicker dp_test;
    private TimePicker tp_test;


    @Override
    protected int getLayoutId() {
        // Layout whose ids FixActivity$$ViewBinder looks up.
        return R.layout.activity_fix;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views are usable only from this point on.
        ButterKnife.bind(this);
        mContext = this;
        user_id = SharedPreferencesUtil.getInstance().getInt("id");
        //异响会用到的Dialog
        mRxDialogLoading = new RxDialogLoading(this);
        // The loading dialog can't be dismissed by back or by an outside touch, so only
        // showLoading with a non-zero op closes it.
        mRxDialogLoading.setCancelable(false);
        mRxDialogLoading.setCanceledOnTouchOutside(false);
        // pic starts as an empty string so that onUpPicSuccess appends to "" rather than producing
        // text that starts with "null".
        pic = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter exists only after configViews has run; the view is attached again on every
        // resume.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_select_time, R.id.btn_submit_fix, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_submit_fix:
                detail = mEtRemark.getText() + "";
                if (mTvFixdateTime.getText().length() == 0) {
                    RxToast.normal("请选择报修时间");
                } else if (fix_selected.size() == 0) {
                    RxToast.normal("请选择报修部位");
                } else if (mEtRemark.getText().length() == 0) {
                    RxToast.normal("请填写详细说明");
                } else if (mTvFixAddress.getText().toString().startsWith("填写")) {
                    RxToast.normal("请填写报修地址及联系人");
                } else if (ClickUtils.isClickAllowed()) {
                    // The counter and the result string are reset so that a repeated submit counts
                    // replies from zero.
                    picNum = 0;
                    pic = "";
                    // Runs before the uploads because onUpPicSuccess sends the fields that this
                    // call stores.
                    getAllFixInfo();
                    if (selectMedia.size() != 0) {
                        showLoading(0);
                        // All uploads start at once, so pic lists the results in the order the
                        // replies arrive.
                        for (int i = 0; i < selectMedia.size(); i++) {
                            String compressPath = selectMedia.get(i).getCompressPath();
                            Log.i("", "onViewClicked: "+compressPath);
                            mPresenter.uploadPic(new File(compressPath));
                        }
                    } else {
                        // With no images nothing is uploaded or sent, so a request needs at least
                        // one image.
                        RxToast.normal("请上传报修图片");
                    }
                }
                break;
            case R.id.tv_select_time:
                if (ClickUtils.isClickAllowed()) {
                    initTimePicker();
                }
                break;
            case R.id.rl_address:
                if (ClickUtils.isClickAllowed()) {
                    // Request code 98 is the only one onActivityResult accepts, together with
                    // result code 97.
                    RxActivityTool.skipActivityForResult(this, AddFixAddressActivity.class, 98);
                }
                break;
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed()) {
                    this.finish();
                }
                break;
        }
    }

    /**
     * An op of 0 shows the dialog with its text, and any other value cancels it.
     */
    public void showLoading(int op) {
        if (mRxDialogLoading != null) {

            if (op == 0) {
                mRxDialogLoading.setLoadingText("正在上报...");
                mRxDialogLoading.show();
            } else {
                mRxDialogLoading.cancel();
            }
        }
    }

    private String address;
    private String phone;
    private String type;
    private String detail;
    private long servicetime;
    /**
     * Stores the values that onUpPicSuccess sends. For example, ticking 冰箱 and then 床 gives type
     * "冰箱\n床\n", with a trailing newline.
     */
    public void getAllFixInfo() {
        address = mTvFixAddress.getText().toString();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < fix_selected.size(); i++) {
            stringBuffer.append(fix_selected.get(i) + "\n");
        }
        phone = mTvPhone.getText().toString();
        type = stringBuffer.toString();

        try {
            // The parts are not zero-padded, so month 3 and minute 0 show as "3" and "0" in the
            // string handed to dateToStamp.
            String alltime = mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMin + ":" + mSec;
            // If parsing throws, servicetime keeps its previous value, which is 0 the first time.
            servicetime = Long.parseLong(StampToDateUtil.dateToStamp(alltime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the selector at the bottom of the screen and fills both the labels and the m* fields
     * from calendar. It checks the time only on confirm. Example: with calendar at 14:30, picking
     * 14:20 on the same day is refused, 15:00 is accepted, and any other day is accepted at any
     * hour.
     */
    public void initTimePicker() {
        RxDialogSelectTime dialogSelectTime = new RxDialogSelectTime(this);
        //点击外部不取消dialog
        dialogSelectTime.setCanceledOnTouchOutside(false);

        Window window = dialogSelectTime.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        dialogSelectTime.show();

        // Builds a label such as "3月5日(…) "; its trailing space separates it from selectTime when
        // the two are joined.
        selectDate = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + "(" + DatePicker.getDayOfWeekCN(calendar.get(Calendar.DAY_OF_WEEK)) + ") ";

        selectDay = currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The minute wheel starts at 0; past minutes of the current hour are refused below.
        selectMinute = 0;
        currentMinute = calendar.get(Calendar.MINUTE);
        selectHour = currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMin = 0;
        // The seconds come from calendar only until the time picker changes; after that
        // tp_onchangelistener sets mSec to 0.
        mSec = calendar.get(Calendar.SECOND);

        // With selectMinute 0 and currentHour 14, this gives "14点00分".
        selectTime = currentHour + "点" + (selectMinute < 10 ? ("0" + selectMinute) : selectMinute) + "分";

        dialogSelectTime.getDatePicker().setOnChangeListener(dp_onchangelistener);
        dialogSelectTime.getTimePicker().setOnChangeListener(tp_onchangelistener);
        // On confirm, the label is written only if the time is accepted. The m* fields were
        // already changed by the picker listeners, so a refused pick still leaves them at the
        // refused values.
        dialogSelectTime.setRxDialogSelectTimeListener(() -> {
            //判断用户是选择是当天
            if (selectDay == currentDay) {
                //判断小时
                if (selectHour < currentHour) {
                    Toast.makeText(getApplicationContext(), "不能选择过去的时间\n        请重新选择", Toast.LENGTH_SHORT).show();
                } else if (selectHour == currentHour && selectMinute < currentMinute) {//判断分钟
                    Toast.makeText(getApplicationContext(), "不能选择过去的时间\n        请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    mTvFixdateTime.setText(selectDate + selectTime);
                }
            } else {
                mTvFixdateTime.setText(selectDate + selectTime);
            }
        });
    }

    private Calendar calendar;
    /**
     * The month is used as given, in the same 1-based form that initTimePicker gets by adding 1 to
     * Calendar.MONTH.
     */
    DatePicker.OnChangeListener dp_onchangelistener = new DatePicker.OnChangeListener() {
        @Override
        public void onChange(int year, int month, int day, int dayOfWeek) {
            selectDay = day;
            selectDate = month + "月" + day + "日" + "(" + DatePicker.getDayOfWeekCN(dayOfWeek) + ") ";

            mYear = year;
            mMonth = month;
            mDay = day;
        }
    };

    private int currentHour;
    private int currentMinute;
    private int currentDay;
    private String selectDate;
    private String selectTime;
    TimePicker.OnChangeListener tp_onchangelistener = new TimePicker.OnChangeListener() {

        @Override
        public void onChange(int hour, int minute) {

            // Only the label pads the minute: minute 5 becomes "05" here, but mMin stays 5.
            selectTime = hour + "点" + (minute < 10 ? ("0" + minute) : minute) + "分";
            selectHour = hour;
            selectMinute = minute;

            mHour = hour;
            mMin = minute;
            mSec = 0;
        }
    };
    private int selectDay;
    private int selectHour;
    private int selectMinute;

    @Override
    public void showError() {
        showLoading(1);
    }

    /**
     * 前提配置图片选择资料
     */
    private void initConfig() {
        // The picker is limited to 3 images and compresses them, and submit uploads each image's
        // compressed path.
        FunctionConfig compressConfig = new FunctionConfig();
            compressConfig.setType(1);
                compressConfig.setCompress(true);
                compressConfig.setEnablePixelCompress(true);    //是否压缩像素
                compressConfig.setEnableQualityCompress(true);    //是否压缩质量
                compressConfig.setMaxSelectNum(3);  //多选模式下图片选取的最大数
                compressConfig.setSelectMode(FunctionConfig.MODE_MULTIPLE);     // 选择模式
                compressConfig.setShowCamera(true); //是否显示拍照选项
                compressConfig.setEnablePreview(false); //是否开启预览功能
                compressConfig.setEnableCrop(false);  //是否开启图片裁剪功能
                compressConfig.setPreviewVideo(false);    //是否可预览视频
                compressConfig.setCheckNumMode(false);        //是否显示从1开始的数字选择器
                compressConfig.setCompressQuality(100);    //图片压缩质量
                compressConfig.setImageSpanCount(4);    //每行显示个数
                // Passing the current list makes the picker open with the earlier choices already
                // marked.
                compressConfig.setSelectMedia(selectMedia);  //之前已经选择过的图片做记录,标志状态
                compressConfig.setCompressFlag(1);
        PictureConfig.init(compressConfig);
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker hands back the whole selection, the images already chosen included, so
            // the result replaces the list.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null)   {
                mGridImageAdapter.setList(selectMedia);
                mGridImageAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 98 && resultCode == 97) {
            String floor = data.getStringExtra("floor");
            String commity = data.getStringExtra("commity");
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");

            mTvFixAddress.setText(commity + " " + floor);
            mTvFixUsername.setText(name);
            mTvPhone.setText(phone);
        }
    }

    /**
     * Comma-joined upload results plus a count of replies, both reset on each submit.
     */
    private String pic;
    private int picNum = 0;

    @Override
    public void onUpPicSuccess(UpPic upPic) {
        // With two images, the first reply gives pic "a," and picNum 1. The second gives "a,b,",
        // which is trimmed to "a,b" before addRepair is called, where a and b are the getData
        // values.
        picNum++;
        pic = pic + upPic.getData() + ",";
        // If an upload fails, picNum never reaches the image count, so no request is sent; onError
        // closes the dialog instead.
        if (picNum == selectMedia.size()) {
            if (pic.endsWith(",")) {
                pic = pic.substring(0, pic.length() - 1);
            }
            mPresenter.addRepair(address, phone, type, detail, servicetime, user_id, pic);
        }
    }

    @Override
    public void onError(String msg) {
        showLoading(1);
        RxToast.error(msg);
    }

    @Override
    public void onAddFixSuccess(AddRepair addRepair) {
        // The reply's desc is shown whatever the code is, but only code 200 closes the screen.
        RxToast.success(addRepair.getDesc());
        showLoading(1);
        if (addRepair.getCode() == 200) {
            finish();
        }
    }

    /**
     * Parts of the service time read by getAllFixInfo. initTimePicker seeds them from calendar,
     * and the picker listeners overwrite them.
     */
    private int mDay;

    private int mMonth;

    private int mYear;

    private int mMin;

    private int mHour;

    private int mSec;


    @Override
    public void complete() {
        showLoading(1);
    }
}
