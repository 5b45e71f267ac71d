/*
 * Shows a grid of picked media with an add tile after it, up to selectMax items (9 unless set).
 * While the list is below the limit, getItemCount adds one slot. That last position gets
 * TYPE_CAMERA and shows the upload tile; every other position shows a preview with a delete
 * button. Add and delete taps both go to onAddPicClickListener, with type 0 or 1 and the adapter
 * position at tap time. The optional OnItemClickListener is attached to whole items only if it was
 * set before their view holders were created.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.house.R;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Limit on picked items; once the list reaches it, the add tile no longer appears.
     */
    private int selectMax = 9;
    public final int TYPE_CAMERA = 1;
    public final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself rather than a copy; a null list would fail in
        // getItemCount.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 3 items and a limit of 9 the count is 4, and the add tile sits at index 3.
        // With 9 items the count is 9 and there is no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        //类似OnclickListener。设置setOnClickListener 暴露方法
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
                }
            });

        }
        return viewHolder;
    }

    /**
     * 判断是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // Only the slot just past the last media item is the add tile, which exists only while
        // getItemCount adds it.
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            viewHolder.ll_addimage.setVisibility(View.VISIBLE);
            viewHolder.mImg.setVisibility(View.GONE);
            viewHolder.tv_name.setText("上传图片");
            viewHolder.ll_addimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when tapped, so it still matches after rows above
                    // have been removed.
                    mOnAddPicClickListener.onAddPicClick(0, viewHolder.getAdapterPosition());
                }
            });
            // INVISIBLE keeps the delete area's space in the add tile, unlike GONE.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);

        } else {

            viewHolder.ll_addimage.setVisibility(View.GONE);
            viewHolder.mImg.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick(1, viewHolder.getAdapterPosition());
                }
            });
            LocalMedia media = list.get(position);
            int mimeType = media.getType();
            String path = "";
            // Example: cut only uses the cut path, any compressed item uses the compressed path,
            // and an untouched item uses its original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Only types 1, 2 and 3 load anything; any other value leaves whatever the recycled
            // image view showed before.
            switch (mimeType) {
                case 1:
                    if (media.isCompressed()) {
                        // Logs the compressed file size in whole kilobytes, so 2500 bytes logs as
                        // 2k.
                        Log.i("compress image result", new File(media.getCompressPath()).length() / 1024 + "k");
                    }
                    Glide.with(mContext).load(path)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.color_f6)
                            .into(viewHolder.mImg);
                    break;
                case 2:
                    Glide.with(mContext)
                            .load(path)
                            .thumbnail(0.5f)
                            .into(viewHolder.mImg);
                    break;
                case 3:
                    // Shows the file name after the last slash. A preview loads only for names
                    // ending in jpg, png or JPEG, matched case-sensitively; other names clear the tile.
                    path = list.get(position).getPath();
                    // Example: "/a/b/c.pdf" shows "c.pdf"; a path with no slash gives index -1 + 1
                    // = 0 and shows whole.
                    viewHolder.tv_name.setText(path.substring(path.lastIndexOf("/") + 1));
                    if (!path.endsWith("jpg") && !path.endsWith("png") && !path.endsWith("JPEG")) {
                        Glide.clear(viewHolder.mImg);
                    } else {
                        Glide.with(mContext).load(path)
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .into(viewHolder.mImg);
                    }
                    break;
            }
        }
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Its text is set only for the add tile and for type 3 items; other types keep whatever a
         * recycled holder had.
         */
        TextView tv_name;
        ImageView mImg;
        LinearLayout ll_del;
        LinearLayout ll_addimage;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_file_name);
            mImg = view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
            ll_addimage = view.findViewById(R.id.ll_addimage);
        }
    }

    //自定义一个接口，然后对外公开这个接口
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * * @param  type 定义是添加图片还是删除图片
     * 如果是 0 说明是用户点击上传图片按钮
     * 如果是 1 说明是用户点击删除按钮
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }
}
