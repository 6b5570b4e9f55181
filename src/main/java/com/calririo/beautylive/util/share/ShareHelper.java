/*
 * Builds per-platform ShareSDK parameters from a ShareParamProvider and starts shares. Each
 * builder is an RxJava Func1 that ignores its input. invokeShare looks up the platform by name,
 * sets the listener, records the platform in sharing, then calls share with the built parameters.
 * unsubscribeAll detaches every recorded listener and empties the list. DefaultShareListener turns
 * each outcome into a short toast.
 */
package com.calririo.beautylive.util.share;

import android.content.Context;
import android.widget.Toast;

import com.calririo.beautylive.BeautyLiveApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import rx.functions.Func1;

/**
 * Base of the share sheets: each platform's parameters are built from one ShareParamProvider and
 * handed to that platform, whose listener reports the result.
 */
public class ShareHelper {

    /**
     * Supplies the link, title, text, image URL and WeChat share type; a builder reads them each
     * time it runs.
     */
    public interface ShareParamProvider {
        String getShareTitleUrl();

        String getShareTitle();

        String getShareText();

        String getImgUrl();

        int getWechatShareType();
    }

    public static class QQParamBuilder implements Func1<Void, Platform.ShareParams> {
        final ShareParamProvider provider;

        public QQParamBuilder(ShareParamProvider provider) {
            this.provider = provider;
        }

        @Override
        public Platform.ShareParams call(Void aVoid) {
            // QQ gets the title, the title link, the text and the image URL.
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(provider.getShareTitle());
            params.setTitleUrl(provider.getShareTitleUrl());
            params.setText(provider.getShareText());
            params.setImageUrl(provider.getImgUrl());
            return params;
        }
    }

    /**
     * QZone gets the QQ fields, plus the title as site name and the link as site URL.
     */
    public static class QZoneParamBuilder extends QQParamBuilder {
        public QZoneParamBuilder(ShareParamProvider provider) {
            super(provider);
        }

        @Override
        public Platform.ShareParams call(Void aVoid) {
            Platform.ShareParams params = super.call(aVoid);
            params.setSite(provider.getShareTitle());
            params.setSiteUrl(provider.getShareTitleUrl());
            return params;
        }
    }

    /** Weibo has no title or link field: the link follows the text. */
    public static class SinaWeiboParamBuilder extends QQParamBuilder {
        public SinaWeiboParamBuilder(ShareParamProvider provider) {
            super(provider);
        }

        @Override
        public Platform.ShareParams call(Void aVoid) {
            Platform.ShareParams params = new Platform.ShareParams();
            // E.g. text "Watch now" and link L give "Watch now L"; a null text or link appears as
            // "null".
            params.setText(provider.getShareText() + " " + provider.getShareTitleUrl());
            params.setImageUrl(provider.getImgUrl());
            return params;
        }
    }

    public static class WechatParamBuilder extends QQParamBuilder {
        public WechatParamBuilder(ShareParamProvider provider) {
            super(provider);
        }

        @Override
        public Platform.ShareParams call(Void aVoid) {
            // WeChat takes the link through setUrl instead of setTitleUrl, and its share type
            // comes from the provider.
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(provider.getShareTitle());
            params.setText(provider.getShareText());
            params.setImageUrl(provider.getImgUrl());
            params.setUrl(provider.getShareTitleUrl());
            params.setShareType(provider.getWechatShareType());
            return params;
        }
    }

    /**
     * Moments builds the same parameters as WeChat; only the platform name passed to invokeShare
     * differs.
     */
    public static class WechatMomentsParamBuilder extends WechatParamBuilder {
        public WechatMomentsParamBuilder(ShareParamProvider provider) {
            super(provider);
        }
    }

    /** Tells the user how the share ended. */
    public static class DefaultShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Uses the application context, so the toast needs no screen.
            toastShort(BeautyLiveApplication.getContextInstance(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            toastShort(BeautyLiveApplication.getContextInstance(), "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toastShort(BeautyLiveApplication.getContextInstance(), "分享已取消");
        }
    }

    /**
     * Every platform passed to invokeShare stays here until unsubscribeAll, so repeated shares add
     * entries, duplicates included.
     */
    private final List<Platform> sharing = new ArrayList<>();

    protected <T extends Platform.ShareParams> void invokeShare(String platformName, PlatformActionListener listener, Func1<Void, T> shareParamBuilder) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before share is called, so results can reach it.
        platform.setPlatformActionListener(listener);
        sharing.add(platform);
        // The builder receives null as its unused input.
        platform.share(shareParamBuilder.call(null));
    }

    /**
     * The screen is going: shares still under way no longer call back.
     */
    public void unsubscribeAll() {
        for (Platform platform : sharing) {
            // Only the callbacks are cut off; nothing here stops a share that is already running.
            platform.setPlatformActionListener(null);
        }
        sharing.clear();
    }

    /**
     * Short toast; callers pass either a screen's context or the application context.
     */
    protected static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
