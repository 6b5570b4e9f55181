package com.calririo.beautylive.util.share;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 分享：各平台的参数由 ShareParamProvider 组装，交给 ShareSDK 的平台分享
 */
public class ShareHelper {
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    public interface ShareParamProvider {
        String getShareTitleUrl();
        String getShareTitle();
        String getShareText();
        String getImgUrl();
        int getWechatShareType();
    }

    public static class DefaultShareListener implements PlatformActionListener {
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
        public void onError(Platform platform, int i, Throwable throwable) {}
        public void onCancel(Platform platform, int i) {}
    }

    public static class ParamBuilder implements Func1<Void, Platform.ShareParams> {
        final ShareParamProvider p;
        public ParamBuilder(ShareParamProvider p) { this.p = p; }
        public Platform.ShareParams call(Void v) {
            Platform.ShareParams s = new Platform.ShareParams();
            s.setTitle(p.getShareTitle()); s.setText(p.getShareText()); s.setTitleUrl(p.getShareTitleUrl());
            s.setUrl(p.getShareTitleUrl()); s.setImageUrl(p.getImgUrl()); s.setShareType(p.getWechatShareType());
            return s;
        }
    }
    public static class QQParamBuilder extends ParamBuilder { public QQParamBuilder(ShareParamProvider p) { super(p); } }
    public static class QZoneParamBuilder extends ParamBuilder { public QZoneParamBuilder(ShareParamProvider p) { super(p); } }
    public static class SinaWeiboParamBuilder extends ParamBuilder { public SinaWeiboParamBuilder(ShareParamProvider p) { super(p); } }
    public static class WechatParamBuilder extends ParamBuilder { public WechatParamBuilder(ShareParamProvider p) { super(p); } }
    public static class WechatMomentsParamBuilder extends ParamBuilder { public WechatMomentsParamBuilder(ShareParamProvider p) { super(p); } }

    protected <T extends Platform.ShareParams> void invokeShare(String name, PlatformActionListener l, Func1<Void, T> b) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(l);
        platform.share(b.call(null));
    }

    protected void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void unsubscribeAll() {
        mSubscriptions.clear();
    }
}
