/*
 * Shows one category of repair parts as a single row: cell 0 holds the label and cells 1 onward
 * hold the parts. Selection is kept as a list of part texts, toggled by tapping a chip. Each
 * toggle redraws that chip and tells the listener whether the text was selected or unselected.
 * setDatas replaces the parts and clears the selection.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.house.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of repair parts: the category label first, then the parts as toggle chips (several may
 * be chosen). Each toggle is reported with the part's text.
 */
public class FixDepartAdapter extends RecyclerView.Adapter<FixDepartAdapter.ViewHolder> {
    private Context mContext;
    private String mLabel;
    private List<String> mDatas;
    /**
     * Selected part texts; parts with the same text are selected and unselected together.
     */
    private List<String> mSelected = new ArrayList<>();
    private FixSelectedListener mFixSelectedListener;

    public FixDepartAdapter(Context context, String label) {
        this.mContext = context;
        this.mLabel = label;
    }

    public interface FixSelectedListener {
        void selectedListener(String value);

        void unselectedListener(String value);
    }

    /**
     * Optional; toggles still change the chips when no listener is set.
     */
    public void setFixSelectedListener(FixSelectedListener fixSelectedListener) {
        mFixSelectedListener = fixSelectedListener;
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        // Old selections are dropped so they cannot carry over to new parts.
        mSelected.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_fix_depart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position 0 is the label cell; the parts follow it.
        if (position == 0) {
            holder.mTvPart.setText(mLabel);
            holder.mTvPart.setTextColor(Color.parseColor("#333333"));
            // Holders are recycled, so the label cell resets colours and removes any part listener
            // left from earlier use.
            holder.mTvPart.setBackgroundColor(Color.TRANSPARENT);
            holder.mTvPart.setOnClickListener(null);
            return;
        }
        // Parts are one cell behind positions; e.g. position 2 shows mDatas.get(1).
        final String value = mDatas.get(position - 1);
        boolean selected = mSelected.contains(value);
        holder.mTvPart.setText(value);
        holder.mTvPart.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        holder.mTvPart.setBackgroundColor(Color.parseColor(selected ? "#5fa4ce" : "#eeeeee"));
        holder.mTvPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true when the part was selected, which makes this tap an
                // unselect; otherwise the part is added.
                boolean unselect = mSelected.remove(value);
                if (!unselect) {
                    mSelected.add(value);
                }
                // Only this chip is redrawn to show its new colours.
                notifyItemChanged(position);
                if (mFixSelectedListener != null) {
                    if (unselect) {
                        mFixSelectedListener.unselectedListener(value);
                    } else {
                        mFixSelectedListener.selectedListener(value);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra cell for the label; e.g. 3 parts give 4 cells. An empty list still shows the
        // label, while a null list shows nothing.
        return mDatas == null ? 0 : mDatas.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPart;

        ViewHolder(View itemView) {
            super(itemView);
            mTvPart = itemView.findViewById(R.id.adapter_tv_part);
        }
    }
}
