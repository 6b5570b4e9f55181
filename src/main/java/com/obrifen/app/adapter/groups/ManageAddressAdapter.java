/*
 * Shows the user's delivery addresses and handles the actions on each row. A row can be made the
 * default address, edited, deleted, or picked for an order. Binding fills an AddressManageItemView
 * and attaches listeners that keep the bean and position from bind time. Default changes and
 * deletes go through UserRepository with the token read at construction, and a spinner shows while
 * each request runs. A successful update calls OnAddressUpdateListener, a successful delete posts
 * a sticky DeleteAddressEvent, and picking a row returns the address as the result of
 * ManageAddressActivity.
 */
package com.obrifen.app.adapter.groups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.BaseBean;

import com.obrifen.app.event.DeleteAddressEvent;
import com.obrifen.app.groups.EditAddressActivity;
import com.obrifen.app.groups.ManageAddressActivity;
import com.obrifen.app.groups.SubmitOrderActivity;
import com.obrifen.app.view.itemAddressView.AddressManageItemView;
import com.obrifen.app.view.itemAddressView.AddressManageItemViewInter;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 地址管理 RecyclerView 适配器
 */
public class ManageAddressAdapter extends RecyclerLoadMoreBaseAdapter<AddressMessageBean> {


    public ManageAddressAdapter(Context context, RecyclerView recyclerView, UserRepository repository) {
        super(context, recyclerView);
        mUserRepository = repository;
        // The token is read once here. Every request from this adapter's life uses this value,
        // even if the account token changes later.
        TOKEN = AccountRepository.getToken();
    }

    private UserRepository mUserRepository;

    private String TOKEN;


    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is built in code, so the holder casts itemView back to
        // AddressManageItemView.
        return new ManageAddressAdapter.ViewHolder(new AddressManageItemView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder h, final int position) {
        // The base adapter binds first, and the address data and listeners are then applied on
        // top.
        super.onMyBindView(h, position);
        ViewHolder holder = (ManageAddressAdapter.ViewHolder) h;
        holder.setData(entities.get(position));
        holder.setListener(entities.get(position), position);

    }

    /**
     * Each holder owns its own progress dialog. It is created on first use and reused for later
     * requests from that row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private AddressManageItemView mItemView;
        private ProgressDialog dialog;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (AddressManageItemView) itemView;
        }

        /**
         * bean 显示数据
         */
        private void setData(AddressMessageBean addressBean) {
            mItemView.setUsername(addressBean.consignee);
            mItemView.setPhoneNum(String.valueOf(addressBean.mobile));
            mItemView.setAddress(addressBean.completeAddress);
            // Only the value 1 marks the default. Any other value shows the row as not the
            // default.
            if (addressBean.is_default == 1) {
                mItemView.setCheckedAddress(true);
            } else {
                mItemView.setCheckedAddress(false);
            }
        }

        /**
         * 设置监听
         *
         * @param addressBean 地址信息
         * @param position    相应的位置
         */
        private void setListener(final AddressMessageBean addressBean, final int position) {
            mItemView.setNormalAddressCheckListener(new AddressManageItemViewInter.OnNormalAddressCheckListener() {
                @Override
                public void onNormalAddressCheck(TextView checkAddress) {
                    // A selected checkbox means this row is already the default, so it cannot be
                    // unchecked. The default only moves when another row is picked.
                    if (checkAddress.isSelected()) { //选中
                        ToastHelper.ShowToast("至少要有一个默认地址", mContext);
                    } else {
                        updateNormalAddress(position);
                    }
                }
            });

            mItemView.setOnEditButtonClickListener(new AddressManageItemViewInter.OnEditButtonClickListener() {
                @Override
                public void onEditButtonClick(View editButton) {
                    //进入EditAddressActivity,收货地址的相应信息显示
                    Intent intent = new Intent(mContext, EditAddressActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean goes in as a Serializable under EDIT_USER_MSG and its list position
                    // under EDIT_POSITION. The edit screen must read these same keys.
                    bundle.putSerializable("EDIT_USER_MSG", addressBean);

                    intent.putExtras(bundle);
                    intent.putExtra("EDIT_POSITION", position);
                    EditAddressActivity.start(mContext, intent);
                }
            });

            mItemView.setOnDeleteButtonClickListener(new AddressManageItemViewInter.OnDeleteButtonClickListener() {
                @Override
                public void onDeleteButtonClick(View view) {
                    //删除数据
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("你确定要删除该地址吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAddress(addressBean, position);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                            .setCancelable(false)
                            .show();
                }
            });
            /**
             * desc: 点击地址项的回调
             */
            mItemView.setOnAddressItemClickListener(new AddressManageItemView.OnAddressItemClickListener() {
                @Override
                public void onAddressItemClick() {
                    Intent i = new Intent(mContext, SubmitOrderActivity.class);
                    // The address is passed back as the activity result. The Intent's target class
                    // does not decide where it goes.
                    i.putExtra("bean", addressBean);
                    ((ManageAddressActivity) mContext).setResult(Activity.RESULT_OK, i);
                    ((ManageAddressActivity) mContext).finish();
                }
            });
        }

        /**
         * If the dialog already exists, only its message is replaced before showing it again. Both
         * paths then apply the same cancel settings.
         */
        private void showProgressDialog(String s) {
            if (dialog == null) {
                dialog = new ProgressDialog(mContext);
                dialog.setMessage(s);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.show();
            } else {
                dialog.setMessage(s);
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }

        private void dismissProgressDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * 更新选择的默认地址
         *
         * @param position 点击的位置
         */
        private void updateNormalAddress(int position) {
            showProgressDialog("正在修改...");
            if (TOKEN != null) {
                // The flag is set on the local entity before the request is sent. onError only
                // dismisses the dialog and leaves the flag as it is. Other entries' flags are not
                // changed here, and onAddressUpdate lets the owner reload the list.
                entities.get(position).is_default = 1;
                mUserRepository.updateGoodsAddress(TOKEN, entities.get(position), new DataCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        // The listener is optional. Without one, a successful update only shows a
                        // toast.
                        if (mOnAddressUpdateListener != null) {
                            mOnAddressUpdateListener.onAddressUpdate();
                        }
                        dismissProgressDialog();
                        ToastHelper.ShowToast("修改默认地址成功", mContext);
                    }

                    @Override
                    public void onError(ApiErrorBean response) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }
        }

        /**
         * 删除地址
         *
         * @param messageBean 待删除的地址 bean
         * @param position    相应的位置
         */
        private void deleteAddress(final AddressMessageBean messageBean, final int position) {
            showProgressDialog("正在删除...");

            // The address is deleted by its id, and entities is not changed here.
            mUserRepository.deleteGoodsAddress(TOKEN, messageBean.id, new DataCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    dismissProgressDialog();

                    // The event is sticky, so a subscriber that registers after the post still
                    // gets the removed position and can update the list.
                    EventBus.getDefault().postSticky(new DeleteAddressEvent(position));

                    ToastHelper.ShowToast("删除地址成功", mContext);

                }

                @Override
                public void onError(ApiErrorBean response) {
                    dismissProgressDialog();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * desc : 对外提供更新数据的接口
     */
    public interface OnAddressUpdateListener {
        public void onAddressUpdate();
    }

    /**
     * May be null; updateNormalAddress checks before calling it.
     */
    private OnAddressUpdateListener mOnAddressUpdateListener;

    public void setOnAddressUpdateListener(OnAddressUpdateListener l) {
        // Accepts null, which turns off the update callback.
        mOnAddressUpdateListener = l;
    }
}
