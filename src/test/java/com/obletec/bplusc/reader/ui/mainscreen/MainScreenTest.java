/*
 * Robolectric tests that drive the main screen and its related activities through clicks,
 * broadcasts, WebView client callbacks and simulated playback, then assert on the visible state.
 * JUnit builds a new instance for each test, so every test starts from a freshly set-up
 * MainScreen. Every helper idles the main looper after acting, so posted messages and broadcast
 * receivers have finished before any assertion runs. Playback helpers register fake media
 * durations with ShadowMediaPlayer before asking the application to play.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.listencp.client.xhzs.R;
import com.obletec.bplusc.config.UserPreferences;
import com.obletec.bplusc.meb.MebInnerFile;
import com.obletec.bplusc.presenter.model.ListeningTrack;
import com.obletec.bplusc.reader.listeningbook.ListeningBookApplication;
import com.obletec.bplusc.reader.recentlyread.RecentlyReadMoreActivity;
import com.obletec.bplusc.settings.SettingCustomer;
import com.obletec.bplusc.web.*;
import java.io.File;
import java.util.Arrays;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final ListeningBookApplication app = ListeningBookApplication.getInstance();
    /**
     * This field initializer runs once per test instance, and player is read from the new screen
     * straight after it.
     */
    MainScreen screen = start();
    MiniPlayerView player = screen.miniPlayer;

    static void idle() {
        // Runs everything queued on the main looper, including handler messages and delivered
        // broadcasts.
        ShadowLooper.idleMainLooper();
    }

    static MainScreen start() {
        MainScreen screen = Robolectric.setupActivity(MainScreen.class);
        idle();
        return screen;
    }

    static View content(Activity activity) {
        // The first child of the content frame, which is the view the activity passed to
        // setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    void tap(String tag) {
        // Channel buttons are found by tag; for example, tap("CATEGORY") clicks the view tagged
        // CHANNEL_TAG_CATEGORY.
        click(screen.channelNavigation.findViewWithTag("CHANNEL_TAG_" + tag));
    }

    void send(String action) {
        // Adds the same suffix TopTitleBar appends, and every broadcast sent here carries the
        // category channel tag.
        app.sendBroadcast(new Intent(action + "_com.listencp.client.xhzs").putExtra("CHANNEL_TAG_KEY", "CHANNEL_TAG_CATEGORY"));
        idle();
    }

    ChannelPageView page() {
        return (ChannelPageView) screen.contentContainer.shownPage;
    }

    boolean loaded(String page) {
        // A substring match on the last URL the shadow WebView loaded, for example "recommend" for
        // the default channel.
        return shadowOf(page().webView).getLastLoadedUrl().contains(page);
    }

    @Test
    public void startShowsTheSavedChannel() {
        // The default channel loads the recommend page, and the mini player stays hidden while
        // nothing plays.
        assertTrue(loaded("recommend") && player.getVisibility() == View.GONE);
        assertNotNull(new MainContentViewFactory(screen, screen).createView().findViewById(R.id.mini_player));
        // Saving a tag before a second start checks that startup reads it back into the title.
        UserPreferences.setCurrentChannelTag("CHANNEL_TAG_CATEGORY");
        UserPreferences.commit();
        assertEquals("Categories", start().topTitleBar.title.getText());
    }

    @Test
    public void tappingChannelsSwitchesOrRefreshes() {
        tap("CATEGORY");
        // The second recorded broadcast must carry the tapped channel tag.
        assertEquals("CHANNEL_TAG_CATEGORY", shadowOf(app).getBroadcastIntents().get(1).getStringExtra("CHANNEL_TAG_KEY"));
        assertTrue(screen.channelNavigation.findViewWithTag("CHANNEL_TAG_CATEGORY").isSelected());
        assertEquals("Categories", screen.topTitleBar.title.getText());
        assertEquals("TAB_TAG_RECOMMEND", screen.topTitleBar.selectedTab);
        assertEquals(View.GONE, screen.contentContainer.getChildAt(0).getVisibility());
        // Blanking the page and then tapping the already selected channel checks that a repeat tap
        // reloads the category page.
        page().webView.loadUrl("about:blank");
        tap("CATEGORY");
        assertTrue(loaded("category"));
    }

    @Test
    public void otherTagsOpenTheirScreens() {
        // Each entry is a tag and the class name the started intent must end with, separated by a
        // space.
        String[] screens = {"SETTING SettingCustomer", "SEARCH CommonWebPage", "APP_RECOMMOND AppRecommendWebPage",
            "RECENTREAD RecentlyReadMoreActivity", "MYSPACE CommonWebPage"};
        for (String tagAndScreen : screens) {
            tap(tagAndScreen.split(" ")[0]);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertTrue(intent.getComponent().getClassName().endsWith(tagAndScreen.split(" ")[1]));
            // Only the search entry may have isSearchView true together with a URL holding that
            // query; for every other entry the combined test must be false.
            assertEquals(tagAndScreen.startsWith("SEARCH"), intent.getBooleanExtra("isSearchView", false)
                && intent.getStringExtra("URL").contains("wdzl.jsp?vt=3&cm=xhzs&"));
        }
        assertTrue(loaded("recommend"));
    }

    @Test
    public void actionBroadcastsChangeTheScreen() {
        click(screen.topTitleBar.channelSwitchButton);
        // After a click, the channel switch button's background must come from the yellow
        // resource.
        assertEquals(R.drawable.top_title_channel_switch_yellow,
            shadowOf(screen.topTitleBar.channelSwitchButton.getBackground()).getCreatedFromResId());
        click(screen.topTitleBar.bookshelfButton);
        // The bookshelf button switches viewMode to 2.
        assertEquals(2, screen.viewMode);
        // send attaches the category tag, so the jump lands on the category page.
        send("CHANNEL_JUMP_ACTION");
        assertTrue(loaded("category"));
        send("MAIN_SCREEN_ABANDON_INTERCEPT_ACTION");
        assertFalse(screen.channelNavigation.interceptEnabled);
        send("MAIN_SCREEN_RECOVER_INTERCEPT_ACTION");
        assertTrue(screen.channelNavigation.interceptEnabled);
    }

    @Test
    public void pageShowsItsLoadState() {
        // Calling the page's own WebViewClient simulates a load starting, and then error code -2,
        // without any network.
        shadowOf(page().webView).getWebViewClient().onPageStarted(page().webView, "", null);
        click(screen.getCancelButton());
        assertFalse(screen.getLoadingHintView().isShown() || screen.getCancelButton().isShown());
        shadowOf(page().webView).getWebViewClient().onReceivedError(page().webView, -2, "", "");
        // The error state is read from the fourth child of the cancel button's parent.
        assertTrue(((ViewGroup) screen.getCancelButton().getParent()).getChildAt(3).isShown());
        page().showLoadingHint();
        screen.onBackPressed();
        assertFalse(screen.getLoadingHintView().isShown());
        View bottom = new View(screen);
        View top = new View(screen);
        bottom.setClickable(true);
        top.setClickable(true);
        page().addView(bottom);
        page().addView(top);
        // With action 0 (down) at 0,0, only the last-added of two overlapping clickable children
        // may become pressed.
        page().dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        assertTrue(top.isPressed() && !bottom.isPressed());
        // Pausing the screen must also pause the shown page.
        screen.onPause();
        assertFalse(page().hasResumed());
    }

    void play(int index, ListeningTrack... tracks) {
        for (ListeningTrack track : tracks) {
            // Gives each track path a 4000000 ms duration with no preparation delay, so the shadow
            // player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.path), new ShadowMediaPlayer.MediaInfo(4000000, 0));
        }
        app.play(Arrays.asList(tracks), index);
        idle();
    }

    void playOnline(int index) {
        // Two online tracks with chapter ids "0" and "1".
        play(index, new ListeningTrack("0", "Chapter 0", "http://h/0", null, "1", 100, 64000000),
            new ListeningTrack("1", "Chapter 1", "http://h/1", null, null, 100, 1600000));
    }

    void complete() {
        // Fires the completion listener as if the track had reached its end.
        shadowOf(app.getMainPlayer()).invokeCompletionListener();
        idle();
    }

    @Test
    public void playingATrackShowsItsProgress() {
        playOnline(0);
        assertEquals(4000000, player.duration);
        assertEquals("Chapter 0", player.chapterName.getText());
        // Looper time moves 2400 seconds, which is 60 percent of the 4000000 ms duration. The
        // expected readings sit just below that: 39:59, and a bar value of 59 once divided by 10.
        ShadowLooper.idleMainLooper(2400, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(59, player.progressBar.getProgress() / 10);
        assertEquals("39:59", player.playTime.getText());
        click(player.playButton);
        assertFalse(app.isPlaying() || !player.nextButton.isEnabled());
        // Chapter "3" is not in the two-track list, so both play and next must become disabled.
        app.playChapter("3");
        assertFalse(player.playButton.isEnabled() || player.nextButton.isEnabled());
    }

    @Test
    public void completionPlaysNextWhenSetOrHints() throws Exception {
        playOnline(0);
        // Before auto play is switched on, a completion only shows a hint toast.
        complete();
        assertEquals("Playback finished", ShadowToast.getTextOfLatestToast());
        // Clicking the settings checkbox toggles auto play, so the next completion moves on to
        // chapter 1.
        click(content(Robolectric.setupActivity(SettingCustomer.class)));
        playOnline(0);
        complete();
        assertEquals("1", app.getCurrentTrack().chapterId);
        String a = folder.newFile("a").getPath();
        String b = folder.newFile("b").getPath();
        // Local files from the temporary folder, played from the first.
        play(0, new ListeningTrack(a), new ListeningTrack(b));
        complete();
        assertEquals(b, app.getCurrentTrack().path);
        ShadowToast.reset();
        // Completing the last local track adds exactly one toast instead of advancing.
        complete();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    void status(int code, String uri) {
        android.os.Message message = player.handler.obtainMessage(1, code, 0);
        message.getData().putString("image_uri", uri);
        message.getData().putString("image_path", uri.replace("http://", "") + ".png");
        message.sendToTarget();
        idle();
    }

    @Test
    public void handlerShowsStatusesAndCovers() {
        status(-1, "");
        assertEquals(app.getString(R.string.network_error_hint), ShadowToast.getTextOfLatestToast());
        // Together with the network error toast, these three codes must add just one more toast.
        status(9000, "");
        status(3114, "");
        status(12, "");
        assertEquals(2, ShadowToast.shownToastCount());
        player.coverImage = "http://c";
        status(0, "http://old");
        status(0, "http://c");
        assertEquals("c.png", player.coverImage);
    }

    @Test
    public void recentTracksAreListedAndPlayed() {
        // With no history, the recent screen shows a plain TextView rather than a list.
        assertTrue(content(Robolectric.setupActivity(RecentlyReadMoreActivity.class)) instanceof TextView);
        playOnline(1);
        // Chapter 1 and then chapter 0 are played, so both end up in the history.
        playOnline(0);
        // Clearing the name checks that the recently-info broadcast fills it in again from the
        // current track.
        player.chapterName.setText("");
        send("action_get_recently_info");
        assertEquals("Chapter 0", player.chapterName.getText());
        RecentlyReadMoreActivity recent = Robolectric.setupActivity(RecentlyReadMoreActivity.class);
        // The row at position 1 must replay chapter 1 and close the activity.
        shadowOf((ListView) content(recent)).performItemClick(1);
        assertEquals("1", app.getCurrentTrack().chapterId);
        assertTrue(recent.isFinishing());
    }

    @Test
    public void webPagesLoadTheirUrlAndHandOverDownloads() {
        Intent intent = new Intent(app, AppRecommendWebPage.class).putExtra("URL", "http://a.example/");
        // Both extras are set, so the same page checks URL loading and the search title.
        Activity page = Robolectric.buildActivity(AppRecommendWebPage.class, intent.putExtra("isSearchView", true)).setup().get();
        ShadowWebView web = shadowOf((WebView) content(page));
        assertEquals("http://a.example/", web.getLastLoadedUrl());
        assertEquals("Search", page.getTitle());
        // The listener registered in onCreate must turn a download into an ACTION_VIEW start.
        web.getDownloadListener().onDownloadStart("http://a.example/x.apk", "", "", "", 1);
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void mebInnerFilePrintsOneLineEach() {
        // toString must end with the fileName field followed by CRLF.
        assertTrue(new MebInnerFile().toString().endsWith("fileName=null]\r\n"));
    }
}
