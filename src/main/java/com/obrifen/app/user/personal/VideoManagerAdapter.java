/*
 * Renders video entries as rows inflated from video_manager_item, reading from a list set by the
 * caller rather than a copy. Each row shows the id, creation time, title, author nickname and a
 * Glide-loaded cover. Its delete link opens a confirmation popup and calls ApiFactory.deleteVideo.
 * On result code 1 it removes the entry from that shared list and redraws the list.
 */
package com.obrifen.app.user.personal;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.data.bean.user.VideoList;

import com.ApiFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmerix.http.bean.CommonResult;
import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.PopupWindowUtils;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 视频管理
 */

public class VideoManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, Glide and toasts, and also cast to Activity for the delete popup, so
     * callers must pass an Activity.
     */
    private Context context;
    /**
     * Null until setListBeanList is called, which getItemCount treats as zero rows.
     */
    private List<VideoList.ListBean> listBeanList;

    public VideoManagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's reference, so later removals here also change the caller's list.
     */
    public void setListBeanList(List<VideoList.ListBean> listBeanList) {
        this.listBeanList = listBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_manager_item, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // createTime is read as seconds and multiplied by 1000L into milliseconds for Date, so 1
        // becomes 1000 ms; the long literal keeps the product from overflowing int. position and
        // listBean are captured for the delete callback below.
        final VideoList.ListBean listBean = listBeanList.get(position);

        ((VideoViewHolder) holder).tv_no.setText(listBean.id);

        ((VideoViewHolder) holder).tv_time.setText(String.format("参与时间：%s",
                DateUtils.formatDateCustom(new Date(listBean.createTime * 1000L), "yyyy-MM-dd HH:mm:ss")));

        ((VideoViewHolder) holder).tv_title.setText(listBean.title);

        ((VideoViewHolder) holder).tv_author.setText(listBean.nickname);

        // Glide runs only when cover is non-empty. moren02 serves as both the loading placeholder
        // and the failure image, and RESULT caches the transformed image on disk.
        if (!TextUtils.isEmpty(listBean.cover)) {
            Glide.with(context)
                    .load(listBean.cover)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.mipmap.moren02)
                    .error(R.mipmap.moren02)
                    .into(((VideoViewHolder) holder).img);
        }

        ((VideoViewHolder) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string passed to onSelect is not used; choosing in the popup is what
                // triggers the delete request.
                PopupWindowUtils.showDeleteVideoPopupWindow((Activity) context, new PopupWindowUtils.CallBack() {
                    @Override
                    public void onSelect(String content) {
                        // The id is stored as a string and parsed to int for the API call.
                        ApiFactory.deleteVideo(Integer.parseInt(listBean.id))
                                .subscribe(new Action1<CommonResult>() {
                                    @Override
                                    public void call(CommonResult commonResult) {
                                        // Only code 1 counts as success; a null result or any
                                        // other code leaves the row and the list unchanged.
                                        if(commonResult != null && commonResult.getCode() == 1) {
                                            listBeanList.remove(position);
                                            // Redrawing every row rebinds each remaining row, so
                                            // every delete listener picks up its row's new
                                            // position.
                                            notifyDataSetChanged();
                                            CustomToast.makeCustomText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Failures are only logged under the tag "test", with no
                                        // change to the list or the UI.
                                        Log.i("test","throwable:" + throwable.getMessage());
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeanList != null ? listBeanList.size() : 0;
    }

    /**
     * Looks each row's views up once when the row is inflated; the delete link has the layout id
     * delete.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv_author,tv_no,tv_title,tv_time,tv_delete;

        public VideoViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.img);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_delete = (TextView) itemView.findViewById(R.id.delete);
        }
    }
}
