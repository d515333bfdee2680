// Stand-in for the Gensee SDK's on-demand (recorded class) player view (proprietary, not served by Maven Central):
// only the members this app calls. It decodes nothing and reaches no Gensee server: the recording's chat history is
// answered with empty pages, and no progress is reported, so the screens around it open and stay usable.
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gensee.entity.ChatMsg;

import java.util.ArrayList;
import java.util.List;

public class VodPlayerView extends FrameLayout {

    public interface OnHistoryChatCallBack {
        void onHistoryChat(List<ChatMsg> messages, boolean isFirst, int pageTotal);
    }

    public interface OnProgressChangeListener {
        /** The play position in seconds. */
        void onProgressChange(int position);
    }

    public interface OnAddChatListener {
        void onAddChat(List<ChatMsg> messages);
    }

    private final TextView centerProgress;
    private OnHistoryChatCallBack historyChatCallBack;
    private int lastPostion;

    public VodPlayerView(Context context) {
        this(context, null);
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        centerProgress = new TextView(context);
        centerProgress.setTextColor(Color.WHITE);
        addView(centerProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnHistoryChatCallBack(OnHistoryChatCallBack callBack) {
        historyChatCallBack = callBack;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
    }

    public void setOnAddChatListener(OnAddChatListener listener) {
    }

    public void setCenterProgress(String progress) {
        centerProgress.setText(progress);
    }

    /** Asks for one page of the recording's chat; the Gensee server can't be had, so the page is empty. */
    public void getHistoryChat(String sdk, int page) {
        if (historyChatCallBack != null) {
            historyChatCallBack.onHistoryChat(new ArrayList<>(), page <= 1, 0);
        }
    }

    /** The position in seconds where playback stopped; 0 while nothing played. */
    public int getLastPostion() {
        return lastPostion;
    }
}
