/*
 * A controller for the doikki player with no layout resource. Its visible part is an inner
 * ControlView built in code and added by initLGControlComponent, which must run before
 * setVideoTitle has any effect. Play state changes start or stop the base class's progress
 * updates. Each update fans the position out to the progress listeners here, while the component
 * redraws its seek bar and time labels. A tap on the speed label only changes the label and
 * notifies the speed listeners.
 */
package com.privetix.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.video.listener.LGVideoPlayListener;
import com.privetix.video.listener.LGVideoSpeedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放器控制层（常显）：顶部标题，底部播放/暂停、进度、时长、倍速、全屏。
 * 播放中每秒回调一次播放进度；倍速按 1.0、1.25、1.5、2.0、0.75 循环切换
 */
public class LGVideoController extends BaseVideoController {

    /**
     * The array order is the cycle order, and index 0 matches the initial "1.0X" label.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    /**
     * Listeners are appended, so one registered twice is notified twice.
     */
    private final List<LGVideoSpeedListener> speedListeners = new ArrayList<>();
    private final List<LGVideoPlayListener> progressListeners = new ArrayList<>();
    private ControlView controlView;

    public LGVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // 控制层的视图在代码中创建
        return 0;
    }

    /**
     * 添加控制组件
     */
    public void initLGControlComponent() {
        // Each call adds another ControlView; only the last one is reachable through
        // setVideoTitle.
        controlView = new ControlView(getContext());
        addControlComponent(controlView);
    }

    public void addLGVideoSpeedListener(LGVideoSpeedListener listener) {
        speedListeners.add(listener);
    }

    public void addLGPlayProgressListener(LGVideoPlayListener listener) {
        progressListeners.add(listener);
    }

    public void setVideoTitle(String title) {
        // Does nothing before initLGControlComponent has run.
        if (controlView != null) {
            controlView.titleTv.setText(title);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Playing starts the progress updates; paused, completed, error and idle stop them;
        // buffering states leave them as they are.
        if (playState == VideoView.STATE_PLAYING) {
            startProgress();
        } else if (playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_PLAYBACK_COMPLETED
                || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_IDLE) {
            stopProgress();
        }
    }

    @Override
    protected void setProgress(int duration, int position) {
        // super runs first so the base handling is kept, then each listener receives the position
        // in the same millisecond unit that formatTime reads.
        super.setProgress(duration, position);
        for (LGVideoPlayListener listener : progressListeners) {
            listener.onProcess(position);
        }
    }

    private static String formatTime(int millis) {
        // Example: 75500 ms is 75 s, giving "01:15"; minutes are not capped, so 3725000 ms gives
        // "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 标题栏和底部控制栏
     */
    private class ControlView extends FrameLayout implements IControlComponent {
        private ControlWrapper controlWrapper;
        private final TextView titleTv;
        private final TextView playTv;
        private final TextView currentTv;
        private final TextView durationTv;
        private final TextView speedTv;
        private final SeekBar seekBar;
        /**
         * Index into SPEEDS, kept in step with the speed label.
         */
        private int speedIndex = 0;
        /**
         * True while the user drags the seek bar; setProgress skips updates meanwhile so the thumb
         * is not pulled back.
         */
        private boolean isDragging;

        ControlView(Context context) {
            super(context);
            int padding = SizeUtils.dp2px(8);

            titleTv = new TextView(context);
            titleTv.setTextColor(Color.WHITE);
            titleTv.setTextSize(15);
            titleTv.setSingleLine(true);
            titleTv.setPadding(padding * 2, padding, padding * 2, padding);
            titleTv.setBackgroundColor(Color.parseColor("#66000000"));
            addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

            LinearLayout bottomBar = new LinearLayout(context);
            bottomBar.setOrientation(LinearLayout.HORIZONTAL);
            bottomBar.setGravity(Gravity.CENTER_VERTICAL);
            bottomBar.setPadding(padding, padding, padding, padding);
            bottomBar.setBackgroundColor(Color.parseColor("#66000000"));

            playTv = controlText(context, "播放");
            // controlWrapper is only set in attach, so these click handlers assume the component
            // has been attached.
            playTv.setOnClickListener(v -> controlWrapper.togglePlay());
            bottomBar.addView(playTv);

            currentTv = controlText(context, "00:00");
            bottomBar.addView(currentTv);

            seekBar = new SeekBar(context);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags update the label here; setProgress sets the label itself for
                    // player updates.
                    if (fromUser) {
                        currentTv.setText(formatTime(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isDragging = true;
                    // Periodic updates stop for the whole drag.
                    controlWrapper.stopProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDragging = false;
                    // Seeking happens before updates restart, so the next update reads the new
                    // position.
                    controlWrapper.seekTo(seekBar.getProgress());
                    controlWrapper.startProgress();
                }
            });
            bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            durationTv = controlText(context, "00:00");
            bottomBar.addView(durationTv);

            speedTv = controlText(context, "1.0X");
            speedTv.setOnClickListener(v -> {
                // Example: from index 4 (0.75), (4 + 1) % 5 gives 0, and the label becomes "1.0X";
                // 1.25f concatenates to "1.25X".
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                speedTv.setText(SPEEDS[speedIndex] + "X");
                for (LGVideoSpeedListener listener : speedListeners) {
                    listener.onSpeedChange(SPEEDS[speedIndex]);
                }
            });
            bottomBar.addView(speedTv);

            TextView fullTv = controlText(context, "全屏");
            fullTv.setOnClickListener(v -> {
                // toggleFullScreen needs an Activity; with another context only the label is
                // refreshed.
                if (getContext() instanceof android.app.Activity) {
                    controlWrapper.toggleFullScreen((android.app.Activity) getContext());
                }
                // The label is set from the state read right after the toggle.
                fullTv.setText(controlWrapper.isFullScreen() ? "退出全屏" : "全屏");
            });
            bottomBar.addView(fullTv);

            addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        private TextView controlText(Context context, String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            int padding = SizeUtils.dp2px(6);
            textView.setPadding(padding, 0, padding, 0);
            return textView;
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
            this.controlWrapper = controlWrapper;
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
            // 控制栏常显
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Buffering states count as playing, so the button offers pause.
            playTv.setText(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED
                    || playState == VideoView.STATE_BUFFERING ? "暂停" : "播放");
            // Idle resets the seek bar and both time labels to 00:00.
            if (playState == VideoView.STATE_IDLE) {
                seekBar.setProgress(0);
                currentTv.setText(formatTime(0));
                durationTv.setText(formatTime(0));
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
            if (isDragging) {
                return;
            }
            // A negative duration is clamped to 0 for the seek bar maximum, while the label still
            // formats the raw value.
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(position);
            currentTv.setText(formatTime(position));
            durationTv.setText(formatTime(duration));
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }
}
