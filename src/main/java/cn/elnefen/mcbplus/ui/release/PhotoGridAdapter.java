/*
 * Feeds a RecyclerView grid from a list of chosen image file paths, adding one trailing "add
 * picture" cell while the list is shorter than maxCount. The constructor keeps the caller's list
 * reference, so the owning screen and the adapter share one list. Each bound cell gets click
 * listeners built from the adapter and the cell's position. Photo cells load the file and show a
 * remove button; the trailing cell hides the button and shows the add icon.
 */
package cn.elnefen.mcbplus.ui.release;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.util.Logger;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 载入发布图片缩略图
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>{

    /**
     * Static, so one value is shared by every adapter instance; it is cleared each time a view
     * holder is created.
     */
    static boolean busy;

    ArrayList<String> photoPaths;
    public OnPhotoActionListener listener;
    /**
     * The trailing add cell is offered only while the list is shorter than this; the talk screen
     * lowers it to 1.
     */
    private int maxCount = 9;

    public PhotoGridAdapter(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        busy = false;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selectphotogridviewadapter_itme_layout, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        bindPhotoHolder(holder, position);
    }

    public void bindPhotoHolder(PhotoViewHolder holder, int position) {
        Logger.logInfo("getItemCount: "+getItemCount()+"选中图片集合的大小是: "+photoPaths.size());
        // The slot after the last photo is the "add picture" button
        if (position==photoPaths.size()){
            holder.removeButton.setVisibility(View.GONE);
            // Holders are recycled, so clearing the image keeps a previously bound photo from
            // showing in the add cell.
            holder.photoView.setImageURI(null);
            holder.photoView.setBackgroundResource(R.mipmap.icon_addpic_unfocused);
        }else{
            // Stored entries are plain filesystem paths, so the file scheme is prefixed to build a
            // URI the image view can load.
            Uri uri = Uri.parse("file://"+photoPaths.get(position));
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setOnClickListener(new RemoveItemClickListener(this, position));
            holder.photoView.setImageURI(uri);
        }
        // Both photo cells and the add cell get this listener with their position, so the receiver
        // tells them apart by comparing the position with the list size.
        holder.photoView.setOnClickListener(new ItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        Logger.logInfo("选中图片集合的大小是: "+photoPaths.size());
        // Example with maxCount 9: 3 photos give 4 items, the fourth being the add cell; 9 photos
        // give 9 items and no add cell. With maxCount 1 and no photo there is 1 item, the add
        // cell.
        return photoPaths.size() < maxCount ? photoPaths.size() + 1 : photoPaths.size();
    }

    public boolean isBusy() {
        return busy;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView photoView;
        public ImageButton removeButton;

        public PhotoViewHolder(View item) {
            super(item);

            photoView = (SimpleDraweeView) item.findViewById(R.id.photo_img);
            removeButton = (ImageButton) item.findViewById(R.id.remove);
        }

    }

    public interface OnPhotoActionListener{
        void onPhotoAction(int position);
    }

}
