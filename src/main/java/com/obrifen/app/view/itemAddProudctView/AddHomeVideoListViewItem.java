/*
 * A list item for one video from a VideoList entry. It supplies labelled texts for publisher, play
 * count, number, title and creation time, and onto opens VideoDetailActivity with the whole entry.
 */
package com.obrifen.app.view.itemAddProudctView;

import android.view.View;

import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.data.bean.user.VideoList;
import cn.galvora.recyclerview.lrecyclerview.item.LBaseItem;

import com.calririo.beautylive.R;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.niugou.VideoDetailActivity;

import java.util.Date;

public class AddHomeVideoListViewItem extends LBaseItem {

    public VideoList.ListBean data;

    public AddHomeVideoListViewItem(VideoList.ListBean data) {
        this.data = data;
    }

    @Override
    public int getLayout() {
        return R.layout.view_new_video;
    }

    public String getName() {
        LocalDataManager localDataManager = LocalDataManager.getInstance();
        // The publisher is the logged-in user's nickname, so it is the same for every item.
        return "发布者：" + localDataManager.getLoginInfo().getNickname();
    }

    public String getViewCount() {
        return data.viewCount + "播放";
    }

    public String getVideoNum() {
        return "编号：" + data.id;
    }

    public String getVideoTitle() {
        return "标题：" + data.title;
    }

    public String getTime() {
        // Multiplying by 1000L turns seconds into milliseconds as a long before formatting as
        // yyyy-MM-dd HH:mm:ss.
        return String.format("参与时间：%s", DateUtils.formatDateCustom(new Date(data.createTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
    }


    public void onto(View view) {
        VideoDetailActivity.start(view.getContext(), data);

    }


}
