/*
 * Opens the chat room's Apache MINA socket on an RxJava io thread, with frame codec filters, a
 * keep-alive filter and the heartbeat handler and listener. It then hands the connected session to
 * the SessionManager singleton on the main thread. The static lastConnector keeps at most one
 * connector open across instances, because each initManager call disposes the previous connector
 * before connecting. sendMessageSocket writes through that shared session, so it needs an earlier
 * initManager to have succeeded.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.manager;

import android.content.Context;

import com.privetix.common.utils.JsonUtil;
import com.privetix.factory.data.answer.RoomSendBean;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.FrameCodecFactory;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.HeartBeatHandler;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.HeartBeatListener;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.HeartBeatMessageFactory;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class RoomManger  {

    /** The connection of the room opened last; opening a room again closes it. */
    private static NioSocketConnector lastConnector;

    public void initManager(final Context context){
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // 1.创建连接对象
                NioSocketConnector connector = new NioSocketConnector();
                // Locking on the class stops two concurrent initManager calls from both seeing the
                // same old connector; the old one is disposed before the new one connects.
                synchronized (RoomManger.class) {
                    if (lastConnector != null) {
                        lastConnector.dispose();
                    }
                    lastConnector = connector;
                }
                //把自己编码解码的工厂设置到过滤器当中，把你的业务数据打包
                connector.getFilterChain().addLast("protocol", new ProtocolCodecFilter(new FrameCodecFactory()));

                // 保持连接
                // 初始化心跳filter
                KeepAliveFilter heartBeat = new KeepAliveFilter(new HeartBeatMessageFactory());
                // 设置心跳频率
                heartBeat.setRequestInterval(300 );
                // 设置心跳超时时间
                heartBeat.setRequestTimeout(10);

                DefaultIoFilterChainBuilder chain = connector.getFilterChain();
                chain.addLast("encoder", new ProtocolCodecFilter(new FrameCodecFactory()));
                chain.addLast("decoder", new ProtocolCodecFilter(new FrameCodecFactory()));
                // 保持心跳
                connector.getFilterChain().addLast("heartbeat",heartBeat);
                // KeepAliveFilter takes its values in seconds, so heartbeat requests go out after
                // 300 idle seconds and time out after 10. HeartBeatHandler receives session events
                // with the context, and HeartBeatListener is given the connector itself.
                connector.setHandler(new HeartBeatHandler(context));
                connector.addListener(new HeartBeatListener(connector));

                //建立连接
                ConnectFuture future = connector.connect(chatAddress());
                // Blocks this io thread until the connect finishes or fails. For a failed connect,
                // getSession throws a RuntimeException; the new connector is disposed and the
                // error is rethrown to the observer's onError.
                future.awaitUninterruptibly();

                IoSession session;
                try {
                    session = future.getSession();
                } catch (RuntimeException e) {
                    connector.dispose();
                    throw e;
                }
                emitter.onNext(session);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // Runs on the main thread. The session becomes the one SessionManager
                        // writes to, and CHATInitialize is the first message sent on it.
                        IoSession session = (IoSession) value;
                        SessionManager.getInstance().setSeesion(session);
                        SessionManager.getInstance().writeToServer("CHATInitialize");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void sendMessageSocket(RoomSendBean bean){
        // Serializes the bean to JSON with Gson and writes it on the session stored by the last
        // successful initManager.
        SessionManager.getInstance().writeToServer(JsonUtil.GsonString(bean));
    }

    /**
     * The setting kaoyan.chat (host:port) points the chat room's socket at another server; unset,
     * the given address stays.
     */
    private static InetSocketAddress chatAddress() {
        // Reads a JVM system property. For "host:9000" the host is everything before the last
        // colon and the port is 9000. A value with no colon, or with a non-numeric port, makes
        // substring or parseInt throw inside initManager's io task.
        String chat = System.getProperty("kaoyan.chat");
        if (chat == null) {
            return new InetSocketAddress("203.0.113.10",32866);
        }
        return new InetSocketAddress(chat.substring(0, chat.lastIndexOf(':')), Integer.parseInt(chat.substring(chat.lastIndexOf(':') + 1)));
    }
}
