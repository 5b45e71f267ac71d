/*
 * Lets the user book a viewing of one house. It shows the house summary passed in the launching
 * intent, takes a date and time from a bottom dialog plus a phone number and a remark, and hands
 * them to AppointmentPresenter.addAppointment. onCreate binds the views and reads the stored user
 * id, configViews creates the presenter and fills in the summary, and onResume attaches this view
 * to the presenter. The picker listeners write shared fields that the booking click later joins
 * into a timestamp. onSuccess closes the screen with result 101 once the response code is 200.
 */
package cat.house.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.AddRepair;
import cat.house.entity.HouseDetail;
import cat.house.ui.presenter.AppointmentPresenter;
import cat.house.ui.view.AppointmentView;
import cat.house.utils.ClickUtils;
import cat.house.utils.Imageheader;
import cat.house.utils.StampToDateUtil;
import cat.house.widget.RxDialogSelectTime;
import cat.house.widget.timepicker.DatePicker;
import cat.house.widget.timepicker.TimePicker;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

import java.text.ParseException;
import java.util.Calendar;

public class AppointmentActivity extends BaseActivity<AppointmentPresenter> implements AppointmentView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.iv_infoimage)
    SimpleDraweeView mIvInfoimage;
    @BindView(R.id.tv_hezu)
    TextView mTvHezu;
    @BindView(R.id.house_title)
    TextView mHouseTitle;
    @BindView(R.id.tv_house_detail)
    TextView mTvHouseDetail;
    @BindView(R.id.tv_house_price)
    TextView mTvHousePrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_selecttime)
    TextView mTvSelecttime;
    @BindView(R.id.et_input_phone)
    ContainsEmojiEditText mEtInputPhone;
    @BindView(R.id.et_remark)
    ContainsEmojiEditText mEtRemark;
    @BindView(R.id.tv_text_nums)
    TextView mTvTextNums;
    @BindView(R.id.tv_look_house)
    TextView mTvLookHouse;
    /**
     * Read from the intent extras under the key "houseDetial", so the caller must use that exact
     * spelling.
     */
    private HouseDetail mHouseDetail;
    private int userId;
    /**
     * Parsed from the numeric string that StampToDateUtil.dateToStamp returns for the chosen slot,
     * and sent as the appointment time.
     */
    private long servicetime;
    /**
     * Captured once in configViews. Every opening of the picker reads "today" and "now" from this
     * same instance.
     */
    private Calendar calendar;
    private String selectDate;
    private int selectHour;
    private int selectMinute;
    private int currentHour;
    private int currentMinute;
    private String selectTime;
    private int selectDay;
    private int currentDay;
    /**
     * Parts of the chosen slot that are joined into a "year-month-day hour:min:sec" string when
     * booking. mMonth is 1-based, unlike Calendar.MONTH.
     */
    private int mDay;
    private int mMin;
    private int mSec;
    private int mHour;
    private int mMonth;
    private int mYear;

    @Override
    protected void configViews() {
        mPresenter = new AppointmentPresenter(this);
        // Intent.getExtras returns null when the intent carries no extras, so the caller must
        // supply a bundle.
        mHouseDetail = (HouseDetail) getIntent().getExtras().getSerializable("houseDetial");
        setTitle(mTitle);
        calendar = Calendar.getInstance();
        HouseDetail.DataBeanX.DataBean data = mHouseDetail.getData().getData();

        if (mHouseDetail != null) {
            mHouseTitle.setText(data.getCommunity());
        }
        mTvHezu.setText(data.getRentType());
        // The rent-type text chooses which area is shown: the literal compared here uses the room
        // area, and any other value uses the whole-house area. For example, house type T with room
        // area 15 shows "T-15m²".
        if (data.getRentType().equals("合租")) {
            mTvHouseDetail.setText(data.getHouseType() + "-" + data.getRoomArea() + "m²");
        } else {
            mTvHouseDetail.setText(data.getHouseType()+ "-" + data.getArea() + "m²");
        }
        mTvHousePrice.setText(data.getPrice() + "元/月");
        String pic = data.getPic();
        // The regex is a character class that matches a single quote or a comma. For example,
        // "a.jpg,b.jpg" splits into a.jpg and b.jpg, and the image loads Imageheader.image +
        // "a.jpg".
        String[] split = pic.split("[',']");
        if (split == null || split.length == 0) {
            mIvInfoimage.setImageResource(R.drawable.adone);
        } else {
            mIvInfoimage.setImageURI(Imageheader.image +split[0]);
        }
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length over 100, so "hello" displays "5/100".
                mTvTextNums.setText(s.length() + "/100");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvCenter.setText("预约看房");
        // The user id is read once, under the key "id", and is sent with each booking.
        userId = SharedPreferencesUtil.getInstance().getInt("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter is created in configViews. The null check skips attaching if it does not
        // exist yet.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_selecttime, R.id.tv_look_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selecttime:
                // The picker opens only when ClickUtils.isClickAllowed returns true.
                if (ClickUtils.isClickAllowed()) {
                    initTimePicker();
                }
                break;
            case R.id.tv_look_house:
                // In this class, mTvTime is set only by the dialog's confirm listener after the
                // past-time check, so non-empty text means an accepted slot.
                if (mTvTime.getText().length() != 0) {
                    try {
                        // No zero padding is added. For example, year Y, month 3, day 5, hour 14,
                        // minute 30 and second 0 give "Y-3-5 14:30:0".
                        String time = mYear+"-"+mMonth+"-"+mDay+" "+mHour+":"+mMin+":"+mSec;
                        servicetime = Long.parseLong(StampToDateUtil.dateToStamp(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Both checks must pass: the field must be non-empty and RxRegTool.isMobile
                    // must accept it. Concatenating with "" turns the Editable into a String.
                    if (mEtInputPhone.getText().length() != 0 && RxRegTool.isMobile(mEtInputPhone.getText() + "")) {
                        mPresenter.addAppointment(userId, mEtInputPhone.getText() + "",servicetime, mHouseDetail.getData().getData()
                                .getId(), mEtRemark.getText() + "");
                    } else {
                        RxToast.error("请输入正确的联系方式");
                    }
                } else {
                    RxToast.error("请选择看房时间");
                }
                break;
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
        }
    }

    public void initTimePicker() {
        final RxDialogSelectTime rxDialogSelectTime = new RxDialogSelectTime(this);
        rxDialogSelectTime.setCanceledOnTouchOutside(false);
        Window window = rxDialogSelectTime.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        rxDialogSelectTime.show();
        // The label defaults to today. Calendar.MONTH is 0-based, hence the +1, so MONTH 2 and day
        // 5 give a label starting "3月5日(".
        selectDate = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日("
                + DatePicker.getDayOfWeekCN(calendar.get(Calendar.DAY_OF_WEEK)) + ") ";
        // The selected day and today's day start equal, so confirming without moving the date
        // wheel is treated as today.
        selectDay = currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMinute = 0;
        selectMinute = 0;
        // The selected hour likewise starts at the current hour, so an untouched time wheel passes
        // the hour comparison.
        selectHour = currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH)+1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMin = 0;
        mSec = calendar.get(Calendar.SECOND);
        selectTime = currentHour + "点" + (currentMinute < 10 ? "0" + currentMinute : currentMinute) + "分";
        // The label starts at minute 00 as the wheel does; the past-time check uses the real minute.
        currentMinute = calendar.get(Calendar.MINUTE);
        rxDialogSelectTime.getDatePicker().setOnChangeListener(dp_onchangelistener);
        rxDialogSelectTime.getTimePicker().setOnChangeListener(tp_onchangelistener);
        rxDialogSelectTime.setRxDialogSelectTimeListener(new RxDialogSelectTime.CallClickListener() {
            @Override
            public void onClickListener() {
                // Only the day of month decides whether the slot is today. When it matches, the
                // slot is refused if its hour is earlier, or if the hour is equal and the minute
                // earlier. For example, at 14:20 a choice of 14:10 is refused and 14:30 is
                // accepted.
                if (selectDay == currentDay) {
                    if (selectHour < currentHour) {
                        Toast.makeText(getApplicationContext(), "不能选择过去的时间\n        请重新选择", Toast.LENGTH_SHORT).show();
                    } else if (selectHour == currentHour && selectMinute < currentMinute) {
                        Toast.makeText(getApplicationContext(), "不能选择过去的时间\n        请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        mTvTime.setText(selectDate + selectTime);
                    }
                } else {
                    mTvTime.setText(selectDate + selectTime);
                }
            }
        });
    }

    /**
     * Date wheel listener. It updates selectDay for the past-time check and mYear/mMonth/mDay for
     * the booking timestamp, keeping both in step with the wheel.
     */
    DatePicker.OnChangeListener dp_onchangelistener = new DatePicker.OnChangeListener() {
        @Override
        public void onChange(int year, int month, int day, int day_of_week) {
            selectDay = day;
            selectDate = month + "月" + day + "日(" + DatePicker.getDayOfWeekCN(day_of_week) + ") ";
            mYear = year;
            mMonth = month;
            mDay = day;
        }
    };

    /**
     * Time wheel listener. Any change resets mSec to 0, while an untouched wheel keeps the seconds
     * read from the calendar. Only the label pads minutes, so 9:05 shows "9点05分".
     */
    TimePicker.OnChangeListener tp_onchangelistener = new TimePicker.OnChangeListener() {
        @Override
        public void onChange(int hour, int minute) {
            selectTime = hour + "点" + (minute < 10 ? "0" + minute : minute) + "分";
            selectHour = hour;
            selectMinute = minute;
            mHour = hour;
            mMin = minute;
            mSec = 0;
        }
    };

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onSuccess(AddRepair addRepair) {
        RxToast.success(addRepair.getDesc());
        if (addRepair.getCode() == 200) {
            mTvLookHouse.setText("已预约");
            mTvLookHouse.setClickable(false);
            setResult(101);
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        RxToast.error(msg);
    }
}
