// Stand-in for ShareSDK's Platform: signs in (an account derived from the platform name, kept until removeAccount) and shares, reporting to the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Map<String, PlatformDb> accounts = new HashMap<>();
    private static final Map<String, Map<String, Object>> lastShares = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is ignored here. In ShareSDK, SSOSetting(true) turns off sign-in through the
     * platform's client app.
     */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isAuthValid() {
        synchronized (accounts) {
            return accounts.containsKey(getName());
        }
    }

    public PlatformDb getDb() {
        synchronized (accounts) {
            PlatformDb db = accounts.get(getName());
            return db != null ? db : new PlatformDb(getName());
        }
    }

    /**
     * removeCookie is ignored; only the stored account is dropped.
     */
    public void removeAccount(boolean removeCookie) {
        synchronized (accounts) {
            accounts.remove(getName());
        }
    }

    /** Signs in when needed and reports the account's profile with ACTION_USER_INFOR. */
    public void showUser(String account) {
        final PlatformDb db;
        synchronized (accounts) {
            PlatformDb known = accounts.get(getName());
            // No client app or web sign-in runs here. The first call makes up an account from the
            // platform name, so QQ gets userID openid_qq, and later calls reuse it until
            // removeAccount.
            if (known == null) {
                String id = getName().toLowerCase();
                known = new PlatformDb(getName());
                known.put("userID", "openid_" + id);
                known.put("unionid", "unionid_" + id);
                known.put("nickname", getName() + " user");
                accounts.put(getName(), known);
            }
            db = known;
        }
        report(ACTION_USER_INFOR, db.toMap(), null);
    }

    /** What was last shared on the named platform, null when nothing was. */
    public static Map<String, Object> lastShare(String platformName) {
        synchronized (lastShares) {
            return lastShares.get(platformName);
        }
    }

    public void share(ShareParams params) {
        if (params == null || (params.get("text") == null && params.get("title") == null && params.get("imageUrl") == null)) {
            report(ACTION_SHARE, null, new IllegalArgumentException("nothing to share"));
        } else {
            // Nothing reaches the platform; the parameters are only recorded for lastShare and
            // echoed to onComplete.
            synchronized (lastShares) {
                lastShares.put(getName(), new HashMap<>(params.values));
            }
            report(ACTION_SHARE, new HashMap<>(params.values), null);
        }
    }

    private void report(final int action, final HashMap<String, Object> res, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        main.post(() -> {
            if (error != null) {
                l.onError(this, action, error);
            } else {
                l.onComplete(this, action, res);
            }
        });
    }

    public static class ShareParams {
        final Map<String, Object> values = new HashMap<>();

        public Object get(String key) {
            return values.get(key);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
