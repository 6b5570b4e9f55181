/*
 * Shows the logged-in user's block list in a vertical RecyclerView and lets the user unblock an
 * entry. findViews creates the presenter and sets up the list, and init asks the presenter for the
 * list using the stored login token. showResult builds the adapter on the first list it receives
 * and replaces the adapter's data on later calls. Tapping a row opens a dialog. Its confirm button
 * sends the removal through the presenter, drops matching rows from the adapter's own list and
 * redraws it. Its other button only closes the dialog.
 */
package com.calririo.beautylive.presentation.ui.main.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.priratix.recycleritemdecoration.ItemDecorations;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.room.HitList;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.calririo.beautylive.util.PicUtil;

import java.util.List;

public class BlacklistActivity extends BaseActivity implements BlacklistInterface {

    private RecyclerView recyclerHitList;

    /**
     * Stays null until the first showResult call. The row click handlers read it, and rows only
     * exist once it has been set.
     */
    private BlacklistAdapter adapter;
    private BlacklistPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Passes this activity to the presenter as the BlacklistInterface it reports to.
        presenter = new BlacklistPresenter(this);

        recyclerHitList = $(R.id.hitlist_recycler);
        recyclerHitList.setLayoutManager(new LinearLayoutManager(this));
        recyclerHitList.addItemDecoration(ItemDecorations.vertical(this)
                .type(0, R.drawable.divider_decoration_transparent_h1)
                .create());
    }

    @Override
    protected void init() {
        // Requests the list with the token of the stored login. getLoginInfo() must return
        // non-null here, so this screen needs a logged-in user.
        presenter.updateInform(LocalDataManager.getInstance().getLoginInfo().getToken());
    }

    @Override
    public void showResult(List<HitList> list) {
        // The first result creates the adapter and attaches it. Later results go through
        // setDataList, so the RecyclerView keeps the same adapter instance.
        if (adapter == null) {
            adapter = new BlacklistAdapter(list);
            recyclerHitList.setAdapter(adapter);
        } else {
            adapter.setDataList(list);
        }
    }

    @Override
    public void getRemoveHitCode(int code) {

    }

    /**
     * Uses one row layout for every view type and wraps each inflated row in a BlacklistHolder.
     * The list passed in is handed to SimpleRecyclerAdapter.
     */
    private class BlacklistAdapter extends SimpleRecyclerAdapter<HitList, BlacklistHolder> {

        public BlacklistAdapter(List<HitList> hitLists) {
            super(hitLists);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_hitlist_result;
        }

        @NonNull
        @Override
        protected BlacklistHolder createHolder(View view) {
            return new BlacklistHolder(view);
        }
    }

    /**
     * Looks up the row's views once per holder. displayData then fills them and replaces the row
     * click listener for the entry it is given.
     */
    private class BlacklistHolder extends SimpleRecyclerHolder<HitList> {
        private TextView tvNickname;
        private TextView tvUsername;
        private TextView tvId;
        private TextView tvCurroomnum;
        private ImageView imgGender;
        private ImageView imgLevel;
        private ImageButton imgbtnChange;

        public BlacklistHolder(View itemView) {
            super(itemView);

            tvNickname = (TextView) itemView.findViewById(R.id.item_hitlist_nickname);
            tvUsername = (TextView) itemView.findViewById(R.id.item_hitlist_username);
            tvId = (TextView) itemView.findViewById(R.id.item_hitlist_id);
            tvCurroomnum = (TextView) itemView.findViewById(R.id.item_hitlist_curroomnum);
            imgGender = (ImageView) itemView.findViewById(R.id.item_hitlist_gender);
            imgLevel = (ImageView) itemView.findViewById(R.id.item_hitlist_img_level);
            imgbtnChange = (ImageButton) itemView.findViewById(R.id.item_hitlist_change);
        }

        @Override
        public void displayData(final HitList data) {
            tvId.setText(data.getId());
            tvCurroomnum.setText(data.getCurroomnum());
            tvNickname.setText(data.getNickname());
            tvUsername.setText(data.getUsername());
            // Shows the male drawable only when SourceFactory.isMale accepts the sex value. Any
            // other value, including an unrecognized one, shows the female drawable.
            imgGender.setImageResource(SourceFactory.isMale(data.getSex()) ? R.drawable.ic_global_male :  R.drawable.ic_global_female);
            // The level icon is set only when the level string is non-null. parseInt then needs a
            // decimal integer string, or it throws NumberFormatException.
            if (data.getEmceelecel() != null) {
                imgLevel.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), Integer.parseInt(data.getEmceelecel())));
            }

            // A new listener is set on each displayData call. The click therefore acts on the
            // entry captured as final data for this bind.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LayoutInflater inflaterDl =  LayoutInflater.from(BlacklistActivity.this);
                    LinearLayout layout = (LinearLayout) inflaterDl.inflate( R.layout.blacklist_activity_hit_dialog, null );

                    // show() comes before getWindow().setContentView because AlertDialog installs
                    // its own layout when first shown, which would replace content set earlier.
                    // Touching outside the dialog closes it.
                    final Dialog dialog = new AlertDialog.Builder(BlacklistActivity.this).create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setContentView(layout);

                    LinearLayout oktext = (LinearLayout) layout.findViewById(R.id.oktext);
                    LinearLayout hittext = (LinearLayout) layout.findViewById(R.id.fintext);
                    oktext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the removal through the presenter with the login token and
                            // this entry's id. The local list is changed right away in the same
                            // handler.
                            presenter.removeHit(LocalDataManager.getInstance().getLoginInfo().getToken(), data.getId());
                            toastShort("你已成功取消拉黑");

                            // Removes rows from the adapter's list whose id equals this entry's
                            // id, compared with equals.
                            for (int i = 0; i < adapter.getDataList().size(); i++) {
                                if (data.getId().equals(adapter.getDataList().get(i).getId())) {
                                    adapter.getDataList().remove(i);
                                }
                            }

                            // The list was changed directly, so the whole RecyclerView is told to
                            // redraw.
                            adapter.notifyDataSetChanged();

                            dialog.dismiss();
                        }
                    });
                    hittext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }
}
