/*
 * Listens to a connector's service events and acts only when a session is destroyed: it reads the
 * lost session's remote address and starts one asynchronous connect to that same address. When the
 * connect succeeds, the new session replaces the one held by SessionManager, so later
 * writeToServer calls use it. A failed attempt is only logged, and no further retry is made here.
 * No reconnection is made while the connector is being disposed or has been disposed.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource;

import android.util.Log;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.SocketAddress;

/**
 * 连接断开时重连一次同一地址，并把新的会话交给 SessionManager
 */
public class HeartBeatListener implements IoServiceListener {

    private static final String TAG = "HeartBeatListener";

    private final NioSocketConnector connector;

    public HeartBeatListener(NioSocketConnector connector) {
        this.connector = connector;
    }

    @Override
    public void serviceActivated(IoService service) {
    }

    @Override
    public void serviceIdle(IoService service, IdleStatus idleStatus) {
    }

    @Override
    public void serviceDeactivated(IoService service) {
    }

    @Override
    public void sessionCreated(IoSession session) {
    }

    @Override
    public void sessionClosed(IoSession session) {
    }

    @Override
    public void sessionDestroyed(IoSession session) {
        // The address is read from the destroyed session; without a remote address there is
        // nothing to reconnect to.
        SocketAddress address = session.getRemoteAddress();
        // Checking disposal first keeps a deliberate shutdown from opening a new connection.
        if (connector.isDisposing() || connector.isDisposed() || address == null) {
            return;
        }
        ConnectFuture connectFuture = connector.connect(address);
        connectFuture.addListener(new IoFutureListener<ConnectFuture>() {
            @Override
            public void operationComplete(ConnectFuture future) {
                // Runs when the attempt finishes, whether it succeeded or failed; only a connected
                // future carries a usable session.
                if (future.isConnected()) {
                    SessionManager.getInstance().setSeesion(future.getSession());
                } else {
                    Log.e(TAG, "reconnect failed");
                }
            }
        });
    }
}
