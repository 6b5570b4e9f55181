/*
 * Shows the member-level rules by loading one fixed web page into a WebView, under a header whose
 * back button closes the screen.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;

import com.obrifen.app.R;

/**
 * 会员等级说明页。
 */
public class MyMemberDetailActivity extends BaseHeadActivity {
    public static final String MEMBER_RULE_URL = "http://h5.example/h5/html/%E4%BC%9A%E5%91%98%E7%AD%89%E7%BA%A7.html";

    @BindView(R.id.wv_content)
    WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_detail);
        // Binding must come after setContentView, because it looks up wv_content in that layout.
        // It must also come before loadUrl, which would otherwise use a null field.
        ButterKnife.bind(this);
        getBaseHeadView().showTitle("会员等级");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wv_content.loadUrl(MEMBER_RULE_URL);
    }
}
