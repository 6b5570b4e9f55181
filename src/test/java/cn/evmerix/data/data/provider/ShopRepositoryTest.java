/*
 * Tests the user repository against a local backend. Each call records its one result, a success
 * bean or an error, in results, and a TokenOverEvent subscriber collects expired-session events. A
 * real token must give data without such an event, and an unknown token must give error code 10203
 * plus exactly one event. setUp points the data layer at the test application, starts the server
 * and registers for events, and tearDown undoes both.
 */
package cn.evmerix.data.data.provider;

import android.os.Looper;

import backend.Server;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.bean.user.CensusTrendsBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopRepositoryTest {
    private Server server;
    private final List<Object> results = new ArrayList<>();
    private final List<TokenOverEvent> tokenOver = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onTokenOver(TokenOverEvent event) {
        tokenOver.add(event);
    }

    /**
     * Idles the main looper and sleeps 10 ms per turn, for up to 500 turns (about five seconds),
     * until a result arrives. If none has arrived, the assertion fails.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("answered", results.isEmpty());
    }

    private Object communityCount(String token) throws InterruptedException {
        // Cleared so that index 0 holds this call's answer, not the previous one.
        results.clear();
        new UserRepository().getCommunityCount(token, new DataCallBack<CensusTrendsBean>() {
            public void onSuccess(CensusTrendsBean data) {
                results.add(data);
            }

            public void onError(ApiErrorBean errorBean) {
                results.add(errorBean);
            }

            // onComplete adds nothing, so results holds only the success or the error.
            public void onComplete() {
            }
        });
        await();
        return results.get(0);
    }

    @Test
    public void anUnknownTokenIsAnsweredWithTokenOver() throws Exception {
        // Uses a token the server issues for user 2, whose getDynamic the test expects to be 2.
        String token = server.state.issueToken(server.state.find("users", "id", 2));
        assertEquals(2, ((CensusTrendsBean) communityCount(token)).getDynamic());
        assertTrue(tokenOver.isEmpty());

        assertEquals(10203, ((ApiErrorBean) communityCount("expired")).getCode());
        assertEquals(1, tokenOver.size());
    }
}
