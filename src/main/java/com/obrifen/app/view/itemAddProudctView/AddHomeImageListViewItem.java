/*
 * A list item for one image post from a VideoList entry, supplying labelled texts and two click
 * targets. onto opens a photo pager activity with the post's images, content, title and id, and
 * comment opens a comment screen for the same id. Both are started by explicit component name with
 * request code 0.
 */
package com.obrifen.app.view.itemAddProudctView;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.data.bean.user.VideoList;
import cn.galvora.recyclerview.lrecyclerview.item.LBaseItem;

import com.calririo.beautylive.R;
import com.calririo.beautylive.domain.LocalDataManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddHomeImageListViewItem extends LBaseItem {

    public VideoList.ListBean data;

    public AddHomeImageListViewItem(VideoList.ListBean data) {
        this.data = data;
    }

    @Override
    public int getLayout() {
        return R.layout.view_new_pretty_picture;
    }

    public String getName() {
        LocalDataManager localDataManager = LocalDataManager.getInstance();
        // The publisher label comes from the logged-in user's nickname, not from the post, so
        // every item shows the same name.
        return "发布者：" + localDataManager.getLoginInfo().getNickname();
    }

    public String getVideoNum() {
        return "编号：" + data.id;
    }

    public String getVideoTitle() {
        return "标题：" + data.title;
    }

    public String getTime() {
        // createTime is in seconds and is scaled to milliseconds for Date, so 60 becomes 60000.
        return String.format("参与时间：%s", DateUtils.formatDateCustom(new Date(data.createTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
    }

    public String imgurl_0() {
        List<String> list = data.getImageList();
        // A null or empty image list yields an empty string instead of throwing.
        if (list == null || list.size() == 0) {
            return "";
        } else {
            return list.get(0);
        }
    }

    public void onto(View view) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.obrifen.app", "me.iwf.photopicker.PhotoPagerActivity"));
        intent.putExtra("current_item",0);
        // The cast requires the image list to be an ArrayList at runtime, otherwise
        // ClassCastException is thrown. current_item 0 makes the pager open on the first photo.
        intent.putStringArrayListExtra("photos",(ArrayList)data.getImageList());
        intent.putExtra("content",data.getContent());
        intent.putExtra("title",data.getTitle());
        intent.putExtra("id",data.getId());
        intent.putExtra("show_delete",false);
        ((Activity)view.getContext()).startActivityForResult(intent,0);
    }

    public void comment(View view) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.obrifen.app", "com.obrifen.app.ui.CommentActivity"));
        // The view's context must be an Activity for the cast that starts this screen.
        intent.putExtra("id",data.getId());
        ((Activity)view.getContext()).startActivityForResult(intent,0);
    }

}
