/*
 * Builds a compound LinearLayout that shows an order's money totals, pay method, remark and a
 * block of info rows (order number, order time, pay type, pay time, delivery, waybill, deal time).
 * The constructor inflates one layout, caches every row and label, and wires a copy button that
 * puts the order number on the clipboard. Callers fill the money fields through the interface
 * setters and pick one show* method, which sets the visibility of all seven info rows and fills
 * their labels from the bean. formatTime turns the bean's timestamp string, counted in seconds,
 * into the text those methods display.
 */
package com.obrifen.app.view.myorderview;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.ToastUtils;
import cn.evmerix.data.http.bean.GroupBuyingBean.OderDetailBean;

import com.obrifen.app.R;
import com.obrifen.app.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailGoodsMsgViewImpl extends LinearLayout implements OrderDetailGoodsMsgViewInter
{
    /**
     * Money labels filled by the interface setters; each keeps its old text when given an empty
     * value.
     */
    private TextView tvGoodsSumMoney;
    private TextView tvGoodsTip;
    private TextView tvSumMoney;
    private RelativeLayout rvPayWay;
    private TextView tvPayWay;
    private TextView tv_remark;

    /**
     * Each info row pairs a container, whose visibility the show* methods toggle, with the
     * TextView inside it that holds the value.
     */
    private RelativeLayout rlayout_orderNo;
    private TextView tv_orderNo;
    private TextView tv_copy;
    private LinearLayout llayout_orderTime;
    private TextView tv_orderTime;

    private LinearLayout llayout_payType;
    private TextView tv_payType;

    private LinearLayout llayout_payTime;
    private TextView tv_payTime;

    private LinearLayout llayout_expressType;
    private TextView tv_expressType;


    private LinearLayout llayout_wayBillNum;
    private TextView tv_wayBillNum;

    private LinearLayout llayout_bargainTime;
    private TextView tv_bargainTime;

    public OrderDetailGoodsMsgViewImpl(Context context) {
        this(context, null);
    }

    public OrderDetailGoodsMsgViewImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailGoodsMsgViewImpl(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching so the child views can be looked up first; the whole tree is
        // added once by addView at the end of the constructor.
        View inflate = CommonUtil.getInflate().inflate(R.layout.view_order_detail_msg, this, false);
        tvGoodsSumMoney = inflate.findViewById(R.id.tv_goods_sum_money);
        tvGoodsTip = inflate.findViewById(R.id.tv_goods_tip);
        tvSumMoney = inflate.findViewById(R.id.tv_sum_money);
        rvPayWay = inflate.findViewById(R.id.rv_pay_way);
        tvPayWay = inflate.findViewById(R.id.tv_pay_way);
        tv_remark = inflate.findViewById(R.id.tv_remark);

        rlayout_orderNo = inflate.findViewById(R.id.rlayout_orderNo);
        tv_orderNo = inflate.findViewById(R.id.tv_orderNo);
        tv_copy = inflate.findViewById(R.id.tv_copy);

        llayout_orderTime = inflate.findViewById(R.id.llayout_orderTime);
        tv_orderTime = inflate.findViewById(R.id.tv_orderTime);

        llayout_payType = inflate.findViewById(R.id.llayout_payType);
        tv_payType = inflate.findViewById(R.id.tv_payType);

        llayout_payTime = inflate.findViewById(R.id.llayout_payTime);
        tv_payTime = inflate.findViewById(R.id.tv_payTime);

        llayout_expressType = inflate.findViewById(R.id.llayout_expressType);
        tv_expressType = inflate.findViewById(R.id.tv_expressType);

        llayout_wayBillNum = inflate.findViewById(R.id.llayout_wayBillNum);
        tv_wayBillNum = inflate.findViewById(R.id.tv_wayBillNum);

        llayout_bargainTime = inflate.findViewById(R.id.llayout_bargainTime);
        tv_bargainTime = inflate.findViewById(R.id.tv_bargainTime);


        // The listener reads tv_orderNo at click time, so it copies whatever number the last show*
        // call set.
        tv_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is what lands on the clipboard, e.g. " A1001 " becomes "A1001".
                String trim = tv_orderNo.getText().toString().trim();
                if(!TextUtils.isEmpty(trim)) {
                    tv_copy.setVisibility(VISIBLE);
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(trim);
                    ToastUtils.showCenter(context, "复制成功", Toast.LENGTH_SHORT);
                }else {
                    // With no order number to copy, the copy button hides itself.
                    tv_copy.setVisibility(GONE);
                }
            }
        });
        addView(inflate);
    }

    /**
     * 显示订单编号和下单时间
     *
     * @param data
     */
    public void showOrderNoAndTimeLayout(OderDetailBean data) {
        // Only the order number and order time rows stay visible; every other row is hidden so
        // leftovers from an earlier show* call disappear.
        rlayout_orderNo.setVisibility(VISIBLE);
        llayout_orderTime.setVisibility(VISIBLE);
        llayout_payType.setVisibility(GONE);
        llayout_payTime.setVisibility(GONE);
        llayout_expressType.setVisibility(GONE);
        llayout_wayBillNum.setVisibility(GONE);
        llayout_bargainTime.setVisibility(GONE);

        // data must be non-null, since the bean is dereferenced directly here and in the other
        // show* methods.
        String createTime = data.getCreateTime();
        String afterFormatTime = formatTime(createTime);

        //订单时间
        tv_orderTime.setText(afterFormatTime);
        //订单编号
        tv_orderNo.setText(data.getOrderSn());
    }

    /**
     * 格式化时间戳
     *
     * @param createTime
     * @return
     */
    private String formatTime(String createTime) {
        // Null or empty input yields an empty string instead of a date.
        String result = "";
        if(!TextUtils.isEmpty(createTime)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The input is read as seconds since the epoch and scaled to milliseconds, e.g. "90"
            // becomes 90000 ms, a minute and a half past the epoch, printed in the device's
            // default time zone; non-numeric text throws NumberFormatException.
            Date date = new Date(Long.parseLong(createTime) * 1000);
            result = simpleDateFormat.format(date);
        }
        return result;
    }

    @Override
    public void setGoodsSumMoney(String money) {
        // Empty or null amounts leave the label's previous text in place; otherwise a yen sign is
        // prefixed, so "12.5" shows as "¥12.5".
        if(!TextUtils.isEmpty(money)) {
            tvGoodsSumMoney.setText("¥" + money);
        }
    }

    @Override
    public void setGoodsTip(String tip) {
        if(!TextUtils.isEmpty(tip)) {
            // Same rule as the goods total: empty input leaves the label as it was, anything else
            // gets the ¥ prefix.
            tvGoodsTip.setText("¥" + tip);
        }
    }

    @Override
    public void setSumMoney(String sumMoney) {
        if(!TextUtils.isEmpty(sumMoney)) {
            tvSumMoney.setText("¥" + sumMoney);
        }
    }

    public void setPayWay(String payWay) {
        // A non-empty value reveals the pay-way row, but an empty one does not hide it;
        // setPayWayShow(false) is the way to hide it.
        if(!TextUtils.isEmpty(payWay)) {
            setPayWayShow(true);
            tvPayWay.setText(payWay);
        }
    }

    public void setPayWayShow(boolean isShow) {
        rvPayWay.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRemark(String remark) {
        // Unlike the money setters, the remark is set without an emptiness check.
        tv_remark.setText(remark);
    }

    /**
     * 待收货交易
     *
     * @param data
     */
    public void showWaitReceivingLayout(OderDetailBean data) {
        // Every info row except the deal-time row is shown for this state.
        rlayout_orderNo.setVisibility(VISIBLE);
        llayout_orderTime.setVisibility(VISIBLE);
        llayout_payType.setVisibility(VISIBLE);
        llayout_payTime.setVisibility(VISIBLE);
        llayout_expressType.setVisibility(VISIBLE);
        llayout_wayBillNum.setVisibility(VISIBLE);
        llayout_bargainTime.setVisibility(GONE);

        String createTime = data.getCreateTime();
        String afterFormatTime = formatTime(createTime);

        //订单时间
        tv_orderTime.setText(afterFormatTime);
        //订单编号
        tv_orderNo.setText(data.getOrderSn());
        //付款方式
        if("wx".equals(data.getPay_channel())){
            tv_payType.setText("微信支付");
        }else {
            tv_payType.setText("支付宝");
        }
        //付款时间
        tv_payTime.setText("2018-01-19 10:34:23");
        //配送方式
        tv_expressType.setText("中通快递");
    }

    /**
     * 成功交易
     *
     * @param data
     */
    public void showDealSuccessLayout(OderDetailBean data) {
        // All seven info rows are visible in this state, including the deal-time row.
        rlayout_orderNo.setVisibility(VISIBLE);
        llayout_orderTime.setVisibility(VISIBLE);
        llayout_payType.setVisibility(VISIBLE);
        llayout_payTime.setVisibility(VISIBLE);
        llayout_expressType.setVisibility(VISIBLE);
        llayout_wayBillNum.setVisibility(VISIBLE);
        llayout_bargainTime.setVisibility(VISIBLE);

        String createTime = data.getCreateTime();
        String afterFormatTime = formatTime(createTime);

        //订单时间
        tv_orderTime.setText(afterFormatTime);
        //订单编号
        tv_orderNo.setText(data.getOrderSn());
        //付款方式
        if("wx".equals(data.getPay_channel())){
            tv_payType.setText("微信支付");
        }else {
            tv_payType.setText("支付宝");
        }
        //付款时间
        tv_payTime.setText("2018-01-19 10:34:23");
        //配送方式
        tv_expressType.setText("中通快递");

        //成交时间
        tv_bargainTime.setText("2018-01-19 11:41:43");
    }

    /**
     *  待发货交易
     * @param data
     */
    public void showWaitSendLayout(OderDetailBean data) {
        // Delivery, waybill and deal-time rows are hidden; order number, order time, pay type and
        // pay time stay visible.
        rlayout_orderNo.setVisibility(VISIBLE);
        llayout_orderTime.setVisibility(VISIBLE);
        llayout_payType.setVisibility(VISIBLE);
        llayout_payTime.setVisibility(VISIBLE);
        llayout_expressType.setVisibility(GONE);
        llayout_wayBillNum.setVisibility(GONE);
        llayout_bargainTime.setVisibility(GONE);

        String createTime = data.getCreateTime();
        String afterFormatTime = formatTime(createTime);

        //订单时间
        tv_orderTime.setText(afterFormatTime);
        //订单编号
        tv_orderNo.setText(data.getOrderSn());
        //付款方式
        if("wx".equals(data.getPay_channel())){
            tv_payType.setText("微信支付");
        }else {
            tv_payType.setText("支付宝");
        }
        //付款时间
        tv_payTime.setText("2018-01-19 10:34:23");
    }
}
