/*
 * Fills a grid of facilities, each cell an icon with its name. A facility the house has is drawn
 * at full opacity with dark text, and one it lacks at 30% opacity with light grey text. setDatas
 * supplies the list by reference, and getView reads each entry's checked flag to choose the look.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.RoomConfig;

import java.util.List;

/**
 * Facility grid of the house detail: icon and name, faded when the house lacks the facility.
 */
public class RoomConfigAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setDatas runs; getCount then gives zero, and getItem expects a position below
     * getCount.
     */
    private List<RoomConfig> mRoomConfigs;

    public RoomConfigAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(List<RoomConfig> roomConfigs) {
        mRoomConfigs = roomConfigs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRoomConfigs == null ? 0 : mRoomConfigs.size();
    }

    @Override
    public Object getItem(int position) {
        return mRoomConfigs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay stable across a new list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one, but the views inside are looked up
        // again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_room_config, parent, false);
        }
        ImageView ivIcon = convertView.findViewById(R.id.adapter_iv_icon);
        TextView tvName = convertView.findViewById(R.id.adapter_tv_name);
        RoomConfig roomConfig = mRoomConfigs.get(position);
        ivIcon.setImageResource(roomConfig.getIcon());
        // The cb_* icons may be state selectors; the alpha also marks an absent facility.
        ivIcon.setSelected(roomConfig.isChecked());
        ivIcon.setAlpha(roomConfig.isChecked() ? 1f : 0.3f);
        tvName.setText(roomConfig.getName());
        tvName.setTextColor(Color.parseColor(roomConfig.isChecked() ? "#333333" : "#cccccc"));
        return convertView;
    }
}
