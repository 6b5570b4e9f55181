/*
 * A list item for one classification entry. onto posts an EventClassification carrying the entry
 * on the default EventBus, so subscribers receive the choice, then closes the hosting Activity.
 */
package com.obrifen.app.view.itemAddProudctView;

import android.app.Activity;
import android.view.View;

import cn.evmerix.data.data.bean.user.Classification;
import cn.galvora.recyclerview.lrecyclerview.item.LBaseItem;

import com.calririo.beautylive.R;
import com.calririo.beautylive.util.Event.EventClassification;

import org.greenrobot.eventbus.EventBus;

public class AddClassificationViewItem extends LBaseItem {
    public Classification.ListBean data;

    public AddClassificationViewItem(Classification.ListBean data) {
        this.data = data;
    }


    @Override
    public int getLayout() {
        return R.layout.item_add_classification_view;
    }

    public void onto(View view) {
        EventBus.getDefault().post(new EventClassification(data));
        // The finish is skipped when the view's context is not itself an Activity, for example a
        // wrapper, leaving the screen open.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
        }


}
