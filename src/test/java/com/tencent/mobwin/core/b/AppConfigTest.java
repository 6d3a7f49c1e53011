package com.tencent.mobwin.core.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MobWin.AppColorsSetting;
import MobWin.AppModeSetting;
import MobWin.AppRefreshSetting;
import MobWin.AppSettings;
import MobWin.SysSettings;

import android.content.Context;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
	static final String RES_320 = "http://softfile.ads.example:8080/mobwin/sdk_res/320/";
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loadSettingsGivesTheDefaults() {
		AppConfig config = new AppConfig();
		config.loadSettings(context);
		assertEquals(4, config.getMaxAdViews());
		assertEquals(0.8f, config.getMinDisplayRatio(), 0f);
		assertEquals(30, config.getRefreshSetting().refreshInterval);
		assertEquals(1, config.getModeSetting().appMode);
		assertEquals(2, config.getPlayStatusOption());
		assertEquals(30L * 24 * 60 * 60 * 1000, config.getTimeFileDeletePeriod());
		assertEquals("http://softfile.ads.example:8080/mobwin/ce_icons/320_1_2/web.png", config.getIconUrl(0));
		assertEquals("http://softfile.ads.example:8080/mobwin/ce_icons/320_1_2/album.png", config.getIconUrl(5));
		assertEquals(RES_320 + "mobwinLogo.png", config.getImageUrl("mobwinLogo"));
		assertEquals(RES_320 + "banner_frame.png", config.getImageUrl("bannerFrame"));
		assertTrue(config.isUseSdkDefaultColors());
		assertEquals(DefaultColors.TITLE_COLOR, config.getTitleColor());
		assertEquals(DefaultColors.WORDS_COLOR, config.getWordsColor());
		assertEquals(DefaultColors.BANNER_BG_COLOR, config.getBannerBgColor());
		assertEquals(DefaultColors.BANNER_BG_OPACITY, config.getBannerBgOpacity());
	}

	@Test
	public void savedSettingsComeBackOnReload() {
		AppSettings app = appSettings(10);
		app.timeStamp = 7;
		app.playStatusOption = 1;
		app.modeSetting = new AppModeSetting();
		app.modeSetting.appMode = 2;
		app.colorsSetting = new AppColorsSetting();
		app.colorsSetting.titleColor = "123456";
		app.colorsSetting.wordsColor = "zz";
		app.colorsSetting.bannerBgColor = "000080";
		app.colorsSetting.bannerBgOpacity = "50";
		SysSettings sys = new SysSettings();
		sys.isUpdated = true;
		sys.timeStamp = 9;
		sys.maxAdViews = 6;
		sys.minDisplayRatio = 0.5f;
		sys.fileDeletePeriodDays = 2;
		sys.iconUrls = new HashMap<Integer, String>();
		for (int type = 0; type < 6; type++)
			sys.iconUrls.put(type, "http://icons.example/" + type + "/");
		sys.imageUrls = new HashMap<String, String>();
		sys.imageUrls.put("mobwinLogo", "http://logo.example/");
		sys.imageUrls.put("clickConfirmButton", "http://button.example/");
		sys.imageUrls.put("clickConfirmButtonPressed", "http://pressed.example/");
		sys.imageUrls.put("bannerFrame", "http://frame.example/");
		AppConfig saver = new AppConfig();
		saver.saveSettings(context, app, sys);
		assertEquals(2L * 24 * 60 * 60 * 1000, saver.getTimeFileDeletePeriod());

		AppConfig config = new AppConfig();
		config.loadSettings(context);
		assertEquals(7, config.getAppTimeStamp());
		assertEquals(9, config.getSysTimeStamp());
		assertEquals(6, config.getMaxAdViews());
		assertEquals(0.5f, config.getMinDisplayRatio(), 0f);
		assertEquals(1, config.getPlayStatusOption());
		assertEquals(20, config.getRefreshSetting().refreshInterval);
		assertEquals(2, config.getModeSetting().appMode);
		assertEquals("http://icons.example/3/", config.getIconUrl(3));
		assertEquals("http://logo.example/mobwinLogo.png", config.getImageUrl("mobwinLogo"));
		assertEquals("http://pressed.example/button_pressed.png", config.getImageUrl("clickConfirmButtonPressed"));
		assertEquals("http://frame.example/banner_frame.png", config.getImageUrl("bannerFrame"));
		assertEquals(2L * 24 * 60 * 60 * 1000, config.getTimeFileDeletePeriod());
		assertEquals(0xFF123456, config.getTitleColor());
		assertEquals(DefaultColors.WORDS_COLOR, config.getWordsColor());
		assertEquals(0xFF000080, config.getBannerBgColor());
		assertEquals(127, config.getBannerBgOpacity());
	}

	@Test
	public void refreshIntervalIsKeptBetween20And180UnlessZero() {
		assertEquals(180, savedInterval(500));
		assertEquals(20, savedInterval(1));
		assertEquals(60, savedInterval(60));
		assertEquals(0, savedInterval(0));
	}

	@Test
	public void settingsNotMarkedUpdatedAreNotSaved() {
		AppSettings app = appSettings(60);
		app.isUpdated = false;
		new AppConfig().saveSettings(context, app, null);
		AppConfig config = new AppConfig();
		config.loadSettings(context);
		assertEquals(30, config.getRefreshSetting().refreshInterval);
	}

	@Test
	public void welcomeAdCarriesTheTwoWelcomeTexts() {
		AdResources ad = AdResources.createWelcomeAd();
		assertEquals("MobWIN聚赢广告平台欢迎您", ad.adInfo.texts.get(0));
		assertEquals("示例科技与您携手一起打造最优质的移动广告平台", ad.adInfo.texts.get(1));
	}

	AppSettings appSettings(int interval) {
		AppSettings app = new AppSettings();
		app.isUpdated = true;
		app.refreshSetting = new AppRefreshSetting();
		app.refreshSetting.refreshInterval = interval;
		return app;
	}

	int savedInterval(int interval) {
		new AppConfig().saveSettings(context, appSettings(interval), null);
		AppConfig config = new AppConfig();
		config.loadSettings(context);
		return config.getRefreshSetting().refreshInterval;
	}
}
