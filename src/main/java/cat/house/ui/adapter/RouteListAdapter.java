/*
 * Shows a list of RouteList entries, one row each, with a date and time, a relative day label, a
 * weekday, an address line, a price and an image. setDatas replaces the list and rebinds.
 * onBindViewHolder derives each row's texts from the entry's seeTime and other fields. When a
 * BtnClickListener is set, a row's call and navigate buttons forward to it; navigation receives
 * that row's entry coordinates and community.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.house.R;
import cat.house.entity.RouteList;
import cat.house.utils.StampToDateUtil;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.facebook.drawee.view.SimpleDraweeView;

import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setDatas runs; getItemCount then reports 0, so no row is bound without data.
     */
    private List<RouteList.DataBean.ListBean> mListBeans;
    private List<MapView> mMapViewList = new ArrayList<>();
    private Marker mMarker;
    private int position;

    public RouteListAdapter(Context context, Bundle savedInstanceState) {
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_route, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 功能：设置列表数据
     *
     * @param listBeans
     */
    public void setDatas(List<RouteList.DataBean.ListBean> listBeans, String page) {
        // Only the reference is kept, so later changes the caller makes to this list appear at the
        // next bind.
        this.mListBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Null until setBtnClickListener runs; rows bound while it is null get no button handlers.
     */
    BtnClickListener mBtnClickListener;

    /**
     * * 接口
     */
    public interface BtnClickListener {
        void Daohang(double lat, double lng, String address);

        void CallFangdong(String phone);
    }

    /**
     * * 把自定义接口设置出来
     *
     * @param btnClickListener
     */
    public void setBtnClickListener(BtnClickListener btnClickListener) {
        mBtnClickListener = btnClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        this.position = position;
        final RouteList.DataBean.ListBean listBean = mListBeans.get(position);
        // seeTime is turned into text because stampToDate takes a string. The resulting str is
        // reused below to find the weekday.
        String sD = "" + listBean.getSeeTime();
        String str = StampToDateUtil.stampToDate(sD);
        holder.mTvTime.setText(str);
        // The comparison with currentTimeMillis treats seeTime as epoch milliseconds; a time equal
        // to now or earlier shows 已过期.
        if (System.currentTimeMillis() < listBean.getSeeTime()) {
            // Whole days from the start of today, so a visit tomorrow morning is "1天后" the evening
            // before. For example, an interval of 0 shows "今天" and 3 shows "3天后".
            Calendar today = Calendar.getInstance();
            // Midnight of the current day in the device's default time zone. Zeroing the
            // milliseconds as well makes it an exact day boundary.
            today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Integer division truncates. A seeTime 30 hours after today's midnight gives 30/24 =
            // 1, which shows 1天后; 20 hours gives 0.
            long intervalByNow = (listBean.getSeeTime() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000L);
            // In this branch seeTime lies after now, and now is not before midnight, so the
            // interval is at least 0 and this case means exactly 0.
            if (intervalByNow < 1) {
                holder.mTvDays.setText("今天");
            } else {
                holder.mTvDays.setText(intervalByNow + "天后");
            }
        } else {
            holder.mTvDays.setText("已过期");
        }
        try {
            // The default means any result outside 1 to 7 still shows 周一.
            String week = "周一";
            // The value is parsed back from the formatted str; the switch maps 1 to 周一 through 7
            // to 周日.
            int dayOfWeek = StampToDateUtil.dayForWeek(str);
            switch (dayOfWeek) {
                case 1:
                    week = "周一";
                    break;
                case 2:
                    week = "周二";
                    break;
                case 3:
                    week = "周三";
                    break;
                case 4:
                    week = "周四";
                    break;
                case 5:
                    week = "周五";
                    break;
                case 6:
                    week = "周六";
                    break;
                case 7:
                    week = "周日";
                    break;
            }
            holder.mTvWeek.setText(week);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pieces are joined without spaces. For example, street A, community B, rent type C, house
        // type D and area E give "AB-C-D-E".
        holder.mTvHouseAddress.setText(
                "" + listBean.getStreet() + listBean.getCommunity() + "-" + listBean.getRentType() +
                        "-" + listBean.getHouseType() + "-" + listBean.getRoomArea());
        // For example, a price of 2500 shows 2500元/月.
        holder.mTvPrice.setText(listBean.getPrice() + "元/月");
        // Appending "" turns a null image into the text "null" rather than passing null.
        holder.mSimpleDraweeView.setImageURI(mListBeans.get(position).getImage() + "");

        if (mBtnClickListener != null) {
            holder.mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a fixed number string rather than a value taken from listBean.
                    mBtnClickListener.CallFangdong("4000000000");
                }
            });
            //点击了导航按钮
            holder.mBtnDaohang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listBean is captured when the row is bound, so the button uses the entry
                    // shown in this row. The community name is passed as the address.
                    mBtnClickListener.Daohang(listBean.getLat(), listBean.getLng(), listBean.getCommunity());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    public void clearDates() {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_days)
        XTextView mTvDays;
        @BindView(R.id.tv_time)
        XTextView mTvTime;
        @BindView(R.id.imageview_map)
        SimpleDraweeView mSimpleDraweeView;
        @BindView(R.id.tv_price)
        XTextView mTvPrice;
        @BindView(R.id.tv_house_address)
        XTextView mTvHouseAddress;
        @BindView(R.id.btn_call)
        Button mBtnCall;
        @BindView(R.id.btn_daohang)
        Button mBtnDaohang;
        @BindView(R.id.tv_week)
        XTextView mTvWeek;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
