/*
 * Opens a live-room socket in two asynchronous steps: an HTTP request to the server's room/socket
 * endpoint returns the socket URL in the JSON field data, then a WebSocket to that URL sends a
 * join message once it is open. Incoming text frames are parsed into RoomMessage on OkHttp's
 * thread and posted to the main looper, where the listener receives them. connect, send and close
 * share the webSocket field and the closed flag under the instance lock. Because of that, close
 * may be called before the address arrives, and then no socket is ever opened. closed is never
 * reset, so an instance cannot be reused after close.
 */
package com.calririo.beautylive.data.websocket;

import android.os.Handler;
import android.os.Looper;

import com.calririo.beautylive.data.bean.websocket.RoomMessage;
import com.calririo.beautylive.data.bean.websocket.WsRequest;
import com.calririo.beautylive.util.L;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;

import cn.evmerix.data.data.DataInterface;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播间socket：向服务器要socket地址，加入房间，收到的消息在主线程交给监听者
 */
public class WebSocketService {
    private static final String TAG = "WebSocketService";
    /**
     * One client shared by every instance, used both for the address request and for the sockets.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnMessageListener {
        void onMessage(RoomMessage message);
    }

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnMessageListener listener;
    private WebSocket webSocket;
    /**
     * Set only by close and never cleared; checked under the lock before the socket is opened, and
     * on the main thread before each delivery.
     */
    private boolean closed;

    public WebSocketService(OnMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once and opens the socket later on an OkHttp worker thread. A failure in either
     * step is only logged, so the caller gets no signal, and send keeps returning false while no
     * socket exists.
     */
    public void connect(final String roomId, final String token) {
        Request request = new Request.Builder().url(DataInterface.getServerUrl() + "room/socket").build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e(TAG, "no socket address", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url;
                try {
                    // Expects a body such as {"data":"<socket url>"}. A missing field, a
                    // non-object body or text that is not JSON throws a RuntimeException, which is
                    // logged here instead of escaping the callback.
                    url = new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
                } catch (RuntimeException e) {
                    L.e(TAG, "no socket address", e);
                    return;
                }
                // Holds the same lock as close, so the check and the assignment cannot interleave
                // with it: either close sees the new socket and closes it, or this block sees
                // closed and opens nothing.
                synchronized (WebSocketService.this) {
                    if (closed) {
                        return;
                    }
                    webSocket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket socket, Response response) {
                            // Sent from onOpen, so the join is the first frame after the
                            // handshake; roomId and token are the values passed to connect.
                            socket.send(gson.toJson(RoomMessage.join(roomId, token)));
                        }

                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            // Parsed on OkHttp's reader thread, so only the finished object is
                            // handed across to the main thread.
                            final RoomMessage message = gson.fromJson(text, RoomMessage.class);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Messages already queued when close runs are dropped here, so
                                    // if close is called on the main thread the listener hears
                                    // nothing after it returns.
                                    if (!closed) {
                                        listener.onMessage(message);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(WebSocket socket, Throwable t, Response response) {
                            // Only logs; the socket is not reopened, and webSocket keeps pointing
                            // at the failed socket.
                            L.e(TAG, "socket failed", t);
                        }
                    });
                }
            }
        });
    }

    /**
     * False until the address request has produced a socket; after that, whatever OkHttp's send
     * reports, which is false once the socket has closed.
     */
    public synchronized boolean send(WsRequest request) {
        return webSocket != null && webSocket.send(gson.toJson(request));
    }

    public synchronized void close() {
        closed = true;
        if (webSocket != null) {
            // 1000 is the WebSocket protocol's normal-closure code. webSocket is not cleared, so
            // later send calls reach the closed socket and return false.
            webSocket.close(1000, "leave");
        }
    }
}
