/*
 * Shows open group-buying entries in a RecyclerView, each row with an avatar, a nickname and a
 * line giving how many people are still needed and the time left until the entry's end time.
 * setOpenGroupsData replaces the list and redraws it. onBindViewHolder turns the bean's end time
 * into milliseconds left and formats that with formatDuring. Row clicks pass the row position to
 * the listener. startTime runs a one-second CountDownTimer that rewrites the time text of the most
 * recently bound holder, using formatTime and the position stored by that bind.
 */
package com.obrifen.app.adapter.groups;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OpenGroupsListAdapter extends RecyclerView.Adapter<OpenGroupsListAdapter.MyViewHolder> {
	private OnOpenGroupsListener onOpenGroupsListener;
	/**
	 * Holder from the latest onBindViewHolder call; the timer in startTime only ever writes to
	 * this one.
	 */
	private MyViewHolder myViewHolder;
	private List<OpenGroupListBean> openGroupListBeanList = new ArrayList<>();
	private Context context;
	/**
	 * Position from the latest bind, read by the timer's onTick to fetch the remaining count.
	 */
	private int position;
	/**
	 * Created by the first startTime call with a nonzero time and reused by every later call.
	 */
	CountDownTimer countDownTimer;

	public void setOpenGroupsData(Context context, List<OpenGroupListBean> openGroupListBeans) {
		this.context = context;
		// The list reference is stored, not copied, so getItemCount follows whatever the caller
		// later does to it.
		this.openGroupListBeanList = openGroupListBeans;
		notifyDataSetChanged();
	}

	public OpenGroupsListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater
				.from(context).inflate(R.layout.item_open_groups, parent, false));
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		myViewHolder = holder;
		this.position = position;
		ImageLoaderHelper.loadAvatar(context, openGroupListBeanList.get(position).getProfile().getAvatar(), holder.civ_icon);
		holder.tv_name.setText(openGroupListBeanList.get(position).getProfile().getNickname());
		// getEndTime is a string of seconds, and parseLong throws if it is not numeric. Example:
		// an end of 1000 s with the clock at 400000 ms leaves 600000 ms.
		long endTime = Long.parseLong(openGroupListBeanList.get(position).getEndTime());
		long overTime = endTime * 1000 - System.currentTimeMillis();
		holder.tv_time.setText("还差" + openGroupListBeanList.get(position).getRemain() + "人 " + "剩余" + formatDuring(overTime));
		holder.rl_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This requires setOnOpenGroupsListener to have been called first, since the field
				// stays null until a non-null listener is given.
				onOpenGroupsListener.onOpenGroupsListener(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return openGroupListBeanList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView civ_icon;
		private TextView tv_name;
		private TextView tv_time;
		private RelativeLayout rl_group;

		public MyViewHolder(View itemView) {
			super(itemView);
			civ_icon = (CircleImageView) itemView.findViewById(R.id.civ_icon);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			rl_group = (RelativeLayout) itemView.findViewById(R.id.rl_group);
		}
	}

	//剩余时长格式化
	public static String formatDuring(long mss) {
		// Splits milliseconds into days, hours and minutes, each taken from the remainder of the
		// larger unit. Example: 90061000 gives " 1 天 1 时 1 分 ", and the seconds are left out of
		// the text. A past end time makes the parts zero or negative.
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;
		return " " + days + " 天 " + hours + " 时 " + minutes + " 分 ";
	}

	public interface OnOpenGroupsListener {
		void onOpenGroupsListener(int position);
	}

	public void setOnOpenGroupsListener(OnOpenGroupsListener onOpenGroupsListener) {
		// A null argument keeps any listener already set.
		if (onOpenGroupsListener != null) {
			this.onOpenGroupsListener = onOpenGroupsListener;
		}
	}

	public void startTime(long time) {
		// A zero time does nothing. Because the timer is built only once, a later call with
		// another time restarts the first timer with its original duration.
		if (time != 0) {
			if (countDownTimer == null) {
				countDownTimer = new CountDownTimer(time, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						// At zero the timer is cancelled and the empty onFinish is called
						// directly.
						if (millisUntilFinished == 0) {
							countDownTimer.cancel();
							countDownTimer.onFinish();
						} else {
							String dataTime = formatTime(millisUntilFinished);
							myViewHolder.tv_time.setText("还差" + openGroupListBeanList.get(position).getRemain() + "人 " + "剩余" +dataTime);
						}
					}

					@Override
					public void onFinish() {

					}
				};
			}
			countDownTimer.start();
		}
	}

	/**
	 * Example: 3725000 ms gives 3725 s, which becomes 62 min 5 s, then 1 h 2 min, so the result is
	 * "01时02分05秒".
	 */
	public String formatTime(long totalTime) {//传入的时间单位为毫秒，totaltime为毫秒时间
		long hour = 0;
		long minute = 0;
		long second = totalTime / 1000;
		Log.i("GifHeaderParser", "second = " + second);
		// Any value from 1 to 1000 ms shows as one second rather than zero.
		if (totalTime <= 1000 && totalTime > 0) {
			second = 1;
		}
		if (second >= 60) {
			minute = second / 60;
			second = second % 60;
		}
		if (minute >= 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		// Each part is padded to two digits, and hours of 100 or more print in full.
		String duration = (hour >= 10 ? hour : "0" + hour)
				+ "时"
				+ (minute >= 10 ? minute : "0" + minute)
				+ "分"
				+ (second >= 10 ? second : "0" + second)
				+ "秒";
		return duration;
	}
}
