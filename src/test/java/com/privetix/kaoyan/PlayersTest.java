/*
 * Robolectric tests that drive the recorded-lesson screens against the local test server that
 * Screen.server() starts once per class. The first test walks the recording list: one password
 * dialog guards the items that have a password, that dialog is reused across taps, and the chosen
 * SDKBean travels as the "data" extra into VodActivity. The second test logs in and pays an order,
 * then opens the record screen. It then fetches a play log id through VideoHttpUtil and hands it
 * to NewLgwVodPlayActivity, which forwards to NewLgwVodPlayActivityV2. Finally it polls the
 * server's report count and steps the speed button on the inline and full-screen players.
 */
package com.privetix.kaoyan;

import static com.privetix.kaoyan.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.lg.dengpan.videolibrary.activity.VideoListActivity;
import com.lg.dengpan.videolibrary.activity.VodActivity;
import com.lg.dengpan.videolibrary.activity.VodRecordActivity;
import com.lg.dengpan.videolibrary.bean.SDKBean;
import com.privetix.factory.data.person.course.RecordDataBean;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.lgwvideo.api.VideoHttpUtil;
import com.privetix.standin.OrderEndpoints;
import com.privetix.tencentlive.data.RecorderVideoBean;
import com.privetix.tencentlive.vod.LGWVideoPlayer;
import com.privetix.tencentlive.vod.NewLgwVodPlayActivity;
import com.privetix.tencentlive.vod.NewLgwVodPlayActivityV2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The recorded-class players built on the Gensee SDK (a plain stand-in here) open with what they are handed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlayersTest {

    @BeforeClass
    public static void server() {
        // Runs once before either test; reportsCounting later reads the server address from the
        // kaoyan.server system property.
        Screen.server();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and
        // findViewById works right after.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aPasswordedRecordingOpensOnlyWithItsPassword() {
        // A bare activity serves only as the context whose shadow records the intent that show()
        // starts.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Two items carry passwords and the third has an empty one, which is the case that should
        // skip the dialog.
        VideoListActivity.show(context, new ArrayList<>(Arrays.asList(new SDKBean("rec-301-1", "8866", "第1讲", false),
                new SDKBean("rec-301-2a", "5577", "第2讲", false), new SDKBean("rec-301-3", "", "第3讲", false))));
        // getNextStartedActivity consumes the intent that show() started, so the list is built
        // with exactly those extras.
        VideoListActivity list = open(VideoListActivity.class, shadowOf(context).getNextStartedActivity());
        // The list fills asynchronously, so the test polls; the "（需密码）" suffix marks an item that
        // has a password.
        Screen.waitUntil(() -> shown(list).contains("第1讲（需密码）"));
        assertTrue(shown(list).contains("录播"));

        androidx.recyclerview.widget.RecyclerView recycler = list.findViewById(R.id.recycler);
        recycler.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("1234");
        dialog.findViewById(R.id.yes).performClick();
        // The wrong password starts nothing, so the next started intent read below can only come
        // from the correct entry.
        assertEquals("密码错误", Screen.toast());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("8866");
        dialog.findViewById(R.id.yes).performClick();
        Intent vod = shadowOf(list).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), vod.getComponent().getClassName());
        VodActivity player = open(VodActivity.class, vod);
        assertTrue(player.findViewById(R.id.mVideoView).isShown());

        // the reused dialog asks for the password of the item tapped now, and opens that item
        recycler.getChildAt(1).performClick();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("5577");
        // The same dialog object is reused: if it still held the first item's password, 5577 would
        // be refused and no intent would follow.
        dialog.findViewById(R.id.yes).performClick();
        vod = shadowOf(list).getNextStartedActivity();
        assertEquals("第2讲", ((SDKBean) vod.getSerializableExtra("data")).getName());

        // an item without a password opens at once
        recycler.getChildAt(2).performClick();
        // No dialog step here, because the tap alone must start the player.
        vod = shadowOf(list).getNextStartedActivity();
        assertEquals("第3讲", ((SDKBean) vod.getSerializableExtra("data")).getName());
    }

    /**
     * Builds the single lesson passed as the "recoder" list; its back SDK id and name match the
     * SDKBean the record screen receives.
     */
    private static RecordDataBean lesson() {
        RecordDataBean lesson = new RecordDataBean();
        lesson.setCid("301");
        lesson.setBackSdk("rec-301-1");
        lesson.setClassName("第1讲 阅读：熟词僻义");
        return lesson;
    }

    /** How many progress reports the server has counted for the play log, counting this request. */
    private static int reportsCounting(String playLogId) {
        // The response is read as data.reports; the IOException is rethrown unchecked so the
        // method can be called inside a waitUntil lambda.
        try (InputStream in = new URL(System.getProperty("kaoyan.server") + "/api/play/play-log?playLogId=" + playLogId).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("reports").getAsInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theRecordingPlayersListTheCoursesLessons() {
        // Both callbacks are empty; waiting on Account::isLogin is the only sign that the login
        // finished.
        HttpUtil.loginAccount("13800000000", "123456").subscribe(result -> { }, error -> { });
        Screen.waitUntil(Account::isLogin);
        // Pays order 1105001 on the server before the record screen that receives this orderId
        // opens.
        OrderEndpoints.pay("1105001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodRecordActivity.class)
                .putExtra("data", new SDKBean("rec-301-1", "", "第1讲 阅读：熟词僻义", false))
                .putExtra("recoder", new ArrayList<>(Collections.singletonList(lesson()))).putExtra("page", 1)
                .putExtra("mId", "301").putExtra("orderId", "1105001");
        VodRecordActivity record = open(VodRecordActivity.class, intent);
        Screen.waitUntil(() -> shown(record).contains("第1讲 阅读：熟词僻义"));

        // the lesson's address comes with a new play log of the lesson
        String[] playLogId = {null};
        // The one-element array lets the lambda store the id; on an error it stays null and the
        // wait below never succeeds.
        VideoHttpUtil.getLiveRecordPath("rec-301-1").subscribe(path -> playLogId[0] = path.getData().getPlayLogId(), error -> { });
        Screen.waitUntil(() -> playLogId[0] != null);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        NewLgwVodPlayActivity.show(context, "rec-301-1", "27考研英语一全程班",
                new ArrayList<>(Collections.singletonList(new RecorderVideoBean("rec-301-1", "第1讲 阅读：熟词僻义", ""))),
                1, "301", new String[]{"rec-301-1"}, "1105001", playLogId[0]);
        Intent next = shadowOf(context).getNextStartedActivity();
        // show() starts the V2 screen rather than its own class.
        assertEquals(NewLgwVodPlayActivityV2.class.getName(), next.getComponent().getClassName());
        NewLgwVodPlayActivityV2 v2 = open(NewLgwVodPlayActivityV2.class, next);
        Screen.waitUntil(() -> shown(v2).contains("第1讲 阅读：熟词僻义"));

        // playing, the player reports to the lesson's play log (at once, then each minute)
        int[] asked = {0};
        // Each query is itself counted, so asked must stay below the count. On the first poll
        // asked becomes 1 and the query adds 1, so a count above 1 needs at least one report from
        // the player.
        Screen.waitUntil(() -> reportsCounting(playLogId[0]) > ++asked[0]);

        // at 2.0x the full-screen player's speed button steps back down
        LGWVideoPlayer player = v2.findViewById(R.id.ijkVideoView);
        // Three taps bring the inline player to 2.0x, the speed the comment above starts from.
        for (int i = 0; i < 3; i++) {
            player.findViewById(R.id.tv_text_speed).performClick();
        }
        player.getFullscreenButton().performClick();
        // After the fullscreen tap, getCurrentPlayer is the full-screen instance; the 1.5x
        // assertion holds only if the 2.0x speed carried over to it.
        LGWVideoPlayer full = (LGWVideoPlayer) player.getCurrentPlayer();
        full.findViewById(R.id.tv_text_speed).performClick();
        assertEquals("1.5x", ((TextView) full.findViewById(R.id.tv_text_speed)).getText().toString());
    }
}
