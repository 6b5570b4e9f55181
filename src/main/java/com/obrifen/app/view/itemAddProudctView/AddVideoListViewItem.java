/*
 * A video manager list item that builds labelled strings from one VideoList entry and from the
 * logged-in user's nickname.
 */
package com.obrifen.app.view.itemAddProudctView;

import android.view.View;

import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.data.bean.user.VideoList;
import cn.galvora.recyclerview.lrecyclerview.item.LBaseItem;

import com.calririo.beautylive.R;
import com.calririo.beautylive.domain.LocalDataManager;

import java.util.Date;

public class AddVideoListViewItem extends LBaseItem {

    public VideoList.ListBean data;

    public AddVideoListViewItem(VideoList.ListBean data) {
        this.data = data;
    }

    @Override
    public int getLayout() {
        return R.layout.item_video_manager_view;
    }

    public String getName() {
        LocalDataManager localDataManager = LocalDataManager.getInstance();
        // Requires LocalDataManager to hold login info whenever the label is requested.
        return "发布者：" + localDataManager.getLoginInfo().getNickname();
    }

    public String getVideoNum() {
        return "编号：" + data.id;
    }

    public String getVideoTitle() {
        return "标题：" + data.title;
    }

    public String getTime() {
        // The seconds value is scaled with 1000L to milliseconds, so a createTime of 2 gives 2000
        // ms.
        return String.format("参与时间：%s", DateUtils.formatDateCustom(new Date(data.createTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
    }


    public void onto(View view) {
    }


}
