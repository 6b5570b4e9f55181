package com.calririo.beautylive.domain;

import cn.evmerix.data.data.bean.user.ColumnBean;
import cn.evmerix.data.http.bean.member.AllAccountBean;
import cn.evmerix.data.http.bean.member.WithdrawalsBean;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.repository.SourceFactory;

import java.util.List;

import rx.Observable;

/**
 * Anchor lists and the withdrawal accounts, over ISource.
 */
public class AnchorManager {

    /**
     * The lives of the anchors the signed-in user follows, page counted from 1.
     */
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadFollowedLives(int page) {
        return SourceFactory.create().loadFollowedLives(page);
    }

    public Observable<ColumnBean> getColumnVideo(String columnId, int page) {
        // page is passed through unchanged to ISource.
        return SourceFactory.create().getColumnVideo(columnId, page);
    }

    /**
     * All withdrawal accounts of the user who holds token.
     */
    public Observable<BaseResponse<AllAccountBean>> getAllAccount(String token) {
        return SourceFactory.create().getAllAccount(token);
    }

    /**
     * Checks pwd as the pay password of the user who holds token; success carries no data.
     */
    public Observable<BaseResponse> validationPwd(String token, String pwd) {
        return SourceFactory.create().validationPwd(token, pwd);
    }

    /**
     * Withdraws amount to the account id (of kind type); the pay password was checked by validationPwd.
     */
    public Observable<BaseResponse<WithdrawalsBean>> setWithdrawals(String token, String id, String type, String amount) {
        // ISource takes the account kind first, then the id and the amount; the last argument is
        // left null.
        return SourceFactory.create().setWithdrawals(type, id, amount, null);
    }
}
