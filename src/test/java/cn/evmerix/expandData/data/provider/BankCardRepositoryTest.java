/*
 * Checks that the bank card list request returns the signed-in user's cards when the stored token
 * is valid, and an overdue-token error when it is not. Each test starts a local server and stops
 * it afterwards. The cards helper saves a login record with the given token, starts the repository
 * call, and idles the main looper until the callback has recorded one result, which it then
 * returns.
 */
package cn.evmerix.expandData.data.provider;

import android.os.Looper;

import backend.Server;

import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.SpHelper;
import cn.evmerix.expandData.data.bean.BankCardBean;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.http.ApiErrorCode;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardRepositoryTest {
    private Server server;
    /**
     * Holds what the callback delivered, either the card list or the error bean; it is cleared
     * before each request so that get(0) is the answer to the latest one.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The application context is set before the server starts and before any request is made.
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object cards(String token) throws InterruptedException {
        // Saves the login record the request is expected to use, with the given token and user id
        // 2.
        SpHelper.saveData("loginInfo", "{\"token\":\"" + token + "\",\"userId\":\"2\"}");
        results.clear();
        new BankCardRepository().getBankCardList("2", new DataListCallBack<BankCardBean>() {
            public void onSuccess(List<BankCardBean> list, boolean hasMore) {
                results.add(list);
            }

            public void onError(ApiErrorBean errorBean) {
                results.add(errorBean);
            }

            public void onComplete() {
            }
        });
        // Allows at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round
        // so callbacks posted to it run; it stops as soon as one result arrives.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("answered", results.isEmpty());
        return results.get(0);
    }

    @Test
    public void anInvalidTokenIsReportedAsOverdue() throws Exception {
        // A token the server really issued for user 2, so the first call must succeed.
        String token = server.state.issueToken(server.state.find("users", "id", 2));
        List<BankCardBean> list = (List<BankCardBean>) cards(token);
        assertEquals("6225880000000002", list.get(0).number);

        // The server never issued the token "expired", so the same call must end in onError with
        // ERROR_TOKEN_OVERDUE.
        assertEquals(ApiErrorCode.ERROR_TOKEN_OVERDUE, ((ApiErrorBean) cards("expired")).getCode());
    }
}
