package cat.house.ui.adapter;

import android.content.Context;

/**
 * Collected houses (CollectList's items are house list items), drawn as the house list's cards.
 * A row tap reports the house id.
 */
public class CollectListAdapter extends HouseListAdapter {

    public CollectListAdapter(Context context) {
        super(context);
    }

    public interface ItemClickListener {
        void onItemClick(int id);
    }

    public void setItemClickListener(final ItemClickListener itemClickListener) {
        setListener(new HouseListAdapter.ItemClickListener() {
            @Override
            public void itemHouseClick(int id) {
                itemClickListener.onItemClick(id);
            }
        });
    }
}
