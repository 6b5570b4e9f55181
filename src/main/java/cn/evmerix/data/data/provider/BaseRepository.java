/*
 * Collects the Retrofit calls a subclass registers, and in onDestroy cancels those not yet
 * cancelled.
 */
package cn.evmerix.data.data.provider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseRepository {
    private final List<Call> apiCalls = new ArrayList<>();

    protected void addApiCall(Call call) {
        apiCalls.add(call);
    }

    public void onDestroy() {
        for (Call call : apiCalls) {
            if (!call.isCanceled()) call.cancel();
        }
        // Emptying the list means later calls to onDestroy do not touch these calls again.
        apiCalls.clear();
    }
}
