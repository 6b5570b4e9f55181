/*
 * Loads the first page of a video's comments into an adapter and lets the user post a new comment
 * with the keyboard's send action. send posts the text, shows a toast with the outcome, then calls
 * load again so the list picks up the new comment. Every request is added to one
 * CompositeSubscription, which onDestroy cancels in a single step. Errors from either request go
 * to the shared toast handler.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.data.data.bean.user.CommentResult;
import cn.evmerix.data.data.bean.user.VideoComment;

import com.ApiFactory;
import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 视频评论: the comments of the video (int extra videoId), newest first, and a box to add one.
 */
public class VideoCommentActivity extends AppCompatActivity {
    /**
     * Holds every load and send subscription. After onDestroy unsubscribes it, any subscription
     * added later is cancelled at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Shared by load and send; it shows the exception's message as a toast.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            CustomToast.makeCustomText(VideoCommentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };
    private AllCommentRVAdapter mAdapter;
    private int videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        // If the extra is missing, the id is 0.
        videoId = getIntent().getIntExtra("videoId", 0);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AllCommentRVAdapter(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
        final EditText etComment = (EditText) findViewById(R.id.et_comment);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimmed so that input made only of whitespace is never sent.
                String content = etComment.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(content)) {
                    send(content);
                    // Cleared as soon as the request starts, before its result is known.
                    etComment.setText("");
                }
                // Returns false, leaving the action unconsumed so the editor's default handling
                // still runs.
                return false;
            }
        });
        load();
    }

    private void load() {
        subscriptions.add(ApiFactory.getComment(videoId, 1, 1).subscribe(new Action1<VideoComment>() {
            @Override
            public void call(VideoComment comment) {
                // Always passed as page-one data, so each load replaces the whole list; a null
                // list becomes an empty one.
                mAdapter.addFirstPagerData(comment.list == null ? new ArrayList<Object>() : new ArrayList<Object>(comment.list));
            }
        }, onError));
    }

    private void send(String content) {
        subscriptions.add(ApiFactory.sendComment(videoId, content, 1).subscribe(new Action1<CommentResult>() {
            @Override
            public void call(CommentResult result) {
                // Status 1 shows the success text and any other value the failure text. The list
                // is reloaded in both cases.
                CustomToast.makeCustomText(VideoCommentActivity.this, result.getStatus() == 1 ? "评论成功" : "评论失败", Toast.LENGTH_SHORT).show();
                load();
            }
        }, onError));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
