package com.midabex.mobwin.biaoxiaoxiaohua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.JokesService;

/** Activity1 as Robolectric starts it, against the jokes service stand-in serving stubs/jokes.txt. */
@RunWith(RobolectricTestRunner.class)
public class Activity1Test {

	static HttpServer service;

	@BeforeClass
	public static void startService() throws Exception {
		service = JokesService.start("stubs/jokes.txt");
	}

	@AfterClass
	public static void stopService() {
		service.stop(0);
	}

	@Before
	public void firstType() {
		Activity1.TYPESTRING = "1";
	}

	@Test
	public void startListsPageOneOfTypeOne() throws Exception {
		Activity1 a = startOnline();
		assertEquals("考试", title(a, 1).getText().toString());
		assertEquals("老师：你为什么抄别人的？", content(a, 1).getText().toString());
		assertEquals("(" + field(1, 1, 5) + ")", text(bottom(a, 1), 1));
		assertEquals("(" + field(1, 1, 6) + ")", text(bottom(a, 1), 3));
		assertNotNull(title(a, 10));
		assertNull(title(a, 11));
		assertEquals("更多", a.FootMoreButton.getText().toString());
		for (int id = 1; id <= 10; id++)
			System.out.println("表笑笑话 lists: " + title(a, id).getText());
	}

	@Test
	public void moreLoadsTheLastPageAndTheFooterGoes() throws Exception {
		Activity1 a = startOnline();
		a.FootMoreButton.performClick();
		waitFor(() -> title(a, 12) != null);
		assertNotNull(title(a, 1));
		assertNull(a.ControlPanel.findViewById(101011));
		ViewGroup last = (ViewGroup) a.ControlPanel.getChildAt(a.ControlPanel.getChildCount() - 1);
		assertEquals(0, last.getChildCount());
	}

	@Test
	public void headerOpensTheChooserAndTheCategoryReloads() throws Exception {
		Activity1 a = startOnline();
		choose(a, 1);
		waitFor(() -> title(a, 13) != null);
		assertEquals(" + 爆笑", a.TypeText.getText().toString());
		assertNull(title(a, 1));
	}

	@Test
	public void tapTogglesFullTextAndOnlyTheFirstOpenPingsShow() throws Exception {
		Activity1 a = startOnline();
		int shows = Integer.parseInt(field(1, 3, 4));
		View contentLayout = (View) content(a, 3).getParent();
		contentLayout.performClick();
		assertEquals("闹钟响了，\n我把它按掉，它也没再说什么。", content(a, 3).getText().toString().trim());
		waitFor(() -> Integer.parseInt(field(1, 3, 4)) == shows + 1);
		contentLayout.performClick();
		assertEquals("闹钟响了。", content(a, 3).getText().toString());
		Thread.sleep(300);
		assertEquals(shows + 1, Integer.parseInt(field(1, 3, 4)));
	}

	@Test
	public void votesReachTheServiceOrToastOffline() throws Exception {
		Activity1 a = startOnline();
		int digg = Integer.parseInt(field(1, 2, 5)), ndigg = Integer.parseInt(field(1, 2, 6));
		ViewGroup left = (ViewGroup) bottom(a, 2).getChildAt(0);
		left.getChildAt(0).performClick();
		waitFor(() -> "数据成功到服务器".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(digg + 1, Integer.parseInt(field(1, 2, 5)));
		ShadowToast.reset();
		left.getChildAt(2).performClick();
		waitFor(() -> "数据成功到服务器".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(ndigg + 1, Integer.parseInt(field(1, 2, 6)));

		setOnline(false);
		left.getChildAt(0).performClick();
		assertEquals("Sorry.\n\n当前网络不可用，无法提交数据", ShadowToast.getTextOfLatestToast());
		assertEquals(digg + 1, Integer.parseInt(field(1, 2, 5)));
	}

	@Test
	public void favouriteIsStoredListedAndDeleted() throws Exception {
		Activity1 a = startOnline();
		View favite = bottom(a, 4).getChildAt(2);
		favite.performClick();
		assertEquals("收藏笑话\n\n问路\n", ShadowToast.getTextOfLatestToast());
		favite.performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, new MyDb(a).getMyMyTT().length);

		choose(a, 3);
		assertEquals("问路", title(a, 4).getText().toString());
		assertNull(title(a, 1));
		bottom(a, 4).getChildAt(2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除提示\n\n删除《问路》吗？", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, new MyDb(a).getMyMyTT().length);
		assertNull(title(a, 4));
		assertEquals("收藏夹是空的\n\n你还没有收藏笑话\n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineStartOffersTheFavourites() {
		setOnline(false);
		Activity1 a = Robolectric.buildActivity(Activity1.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("没有找到可用的网络"));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(" + 收藏", a.TypeText.getText().toString());
		assertEquals("收藏夹是空的\n\n你还没有收藏笑话\n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareStartsASendChooser() throws Exception {
		Activity1 a = startOnline();
		bottom(a, 5).getChildAt(1).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享《工资》", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("工资\n老板说加薪。", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		Activity1 a = startOnline();
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出提示\n\n确认退出 \"表笑笑话\" 吗?\n", shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
	}

	@Test
	public void serviceErrorsAreToasted() throws Exception {
		Activity1.TYPESTRING = "9";
		startOnline();
		assertEquals("内容返回错误,请重试", ShadowToast.getTextOfLatestToast());

		Activity1.TYPESTRING = "1";
		service.stop(0);
		try {
			setOnline(true);
			Activity1 a = Robolectric.buildActivity(Activity1.class).setup().get();
			waitFor(() -> ShadowToast.showedToast("网络连接错误或超时,请重试"));
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(0, a.ControlPanel.getChildCount());
		} finally {
			startService();
		}
	}

	// --- helpers ---

	static Activity1 startOnline() throws Exception {
		setOnline(true);
		Activity1 a = Robolectric.buildActivity(Activity1.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	/** the header's category chooser, Activity2, at that position */
	static void choose(Activity1 a, int position) {
		a.TopHeadLayout.performClick();
		Intent chooserIntent = shadowOf(a).getNextStartedActivity();
		Activity2 chooser = Robolectric.buildActivity(Activity2.class, chooserIntent).setup().get();
		chooser.getListView().performItemClick(null, position, position);
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		shadowOf(a).receiveResult(chooserIntent, Activity.RESULT_OK, null);
	}

	static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, online, online));
	}

	/** runs the main looper until the app's background tasks have brought done about */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView title(Activity1 a, int id) {
		return (TextView) a.ControlPanel.findViewById(444444 + id);
	}

	static TextView content(Activity1 a, int id) {
		return (TextView) a.ControlPanel.findViewById(888888 + id);
	}

	static ViewGroup bottom(Activity1 a, int id) {
		return (ViewGroup) a.ControlPanel.findViewById(333333 + id);
	}

	static String text(ViewGroup bottom, int index) {
		return ((TextView) ((ViewGroup) bottom.getChildAt(0)).getChildAt(index)).getText().toString();
	}

	/** a field of a joke as the service now lists it on page 1 of its type */
	static String field(int type, int id, int index) {
		try {
			String list = new String(new URL("http://localhost:" + JokesService.PORT + "/list?p=1&t=" + type)
					.openStream().readAllBytes(), StandardCharsets.UTF_8);
			for (String item : list.split("＃")[1].split("×"))
				if (item.startsWith(id + "＾"))
					return item.split("＾")[index];
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("joke " + id + " not listed");
	}
}
