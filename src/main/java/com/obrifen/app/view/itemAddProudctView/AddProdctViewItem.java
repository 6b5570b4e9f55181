/*
 * A list item for one product. onto posts an EventProduct with that product on the default
 * EventBus for subscribers, then closes the hosting Activity.
 */
package com.obrifen.app.view.itemAddProudctView;

import android.app.Activity;
import android.view.View;

import cn.evmerix.data.data.bean.user.Product;
import cn.galvora.recyclerview.lrecyclerview.item.LBaseItem;

import com.calririo.beautylive.R;
import com.calririo.beautylive.util.Event.EventProduct;

import org.greenrobot.eventbus.EventBus;

public class AddProdctViewItem extends LBaseItem {
    public Product.ListBean product;

    public AddProdctViewItem(Product.ListBean product) {
        this.product = product;
    }


    @Override
    public int getLayout() {
        return R.layout.item_add_proudc_view;
    }

    public void onto(View view) {
        EventBus.getDefault().post(new EventProduct(product));
        // Finishes only when the view's context is an Activity instance; otherwise the event is
        // still posted but the screen stays open.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
        }


}
