/*
 * Displays a paged list of jokes fetched over HTTP, plus a local favourites list, as cards built
 * in code inside ControlPanel. onCreate loads the endpoint URLs from string resources, opens MyDb
 * and requests page 1 through AnsyTask, whose result goes to databind and then CreateControls, one
 * card per record. Category state lives in the static TYPESTRING and is changed after Activity2
 * returns or when the user falls back to favourites; the value "5" switches every card between
 * favourite and delete actions. Paging is kept in CurrentPageIndex and TotalPageCount, and the
 * "more" footer increments the index and calls initData again. DiggTask and ShowTask send
 * fire-and-forget GET requests for single records.
 */
package com.midabex.mobwin.biaoxiaoxiaohua;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Activity1 extends Activity {

	// 列表
	public static String listByTypeUrl = "";
	// 单独篇幅获得地址
	public static String getContentUrl = "";
	// 点赞
	public static String diggUrl = "";
	// 显示
	public static String showUrl = "";
	/**
	 * Category code sent as the "&t=" query value; "5" means the local favourites list and changes
	 * how cards and reloads behave.
	 */
	public static String TYPESTRING = "1";

	/**
	 * Container every card, spacer and footer is added to; reloading the list means clearing it
	 * with removeAllViews.
	 */
	LinearLayout ControlPanel;
	RelativeLayout TopHeadLayout;
	TextView TypeText;
	/**
	 * 1-based page last requested; page 1 shows a modal dialog while later pages show progress in
	 * the footer.
	 */
	int CurrentPageIndex = 1;
	/**
	 * Page count parsed from the server reply; 1 until a reply says otherwise.
	 */
	int TotalPageCount = 1;
	/**
	 * Created only when a footer with a "more" button exists, so code outside CreateFootLayout
	 * wraps its use in try/catch.
	 */
	Button FootMoreButton;
	ProgressBar FootProgressBar;
	/** 本地数据对象 */
	MyDb mydb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fullscreen flags are set before super.onCreate and setContentView so the first
		// layout is already drawn without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity1);

		// FillAddress must run before initData, because initData builds its request from
		// listByTypeUrl; initUI must run before it too, since databind needs ControlPanel and
		// mydb.
		FillAddress();

		initUI();

		initData();

	}

	void initUI() {
		// 实例化本地数据类
		mydb = new MyDb(this);
		// Runs before any favourites read or write so that later getMyMyTT, AddMyTT and deleteMyTT
		// calls have their table.
		mydb.CheckTableMyTT();

		TypeText = (TextView) findViewById(R.id.TypeText);
		ControlPanel = (LinearLayout) findViewById(R.id.ControlPanel);

		RelativeLayout MainLayout = (RelativeLayout) findViewById(R.id.MainLayout);

		FillBg(MainLayout, R.drawable.bkgd_tile_black);

		TopHeadLayout = (RelativeLayout) findViewById(R.id.TopHeadLayout);
		// Tapping the header opens Activity2 with request code 1; the chosen category comes back
		// through onActivityResult.
		TopHeadLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(Activity1.this, Activity2.class);
				startActivityForResult(intent, 1);
			}

		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked; the request code and the returned Intent are ignored,
		// so the new category must already be in the static TYPESTRING.
		switch (resultCode) {
		case RESULT_OK: {
			CurrentPageIndex = 1;
			TotalPageCount = 1;
			ControlPanel.removeAllViews();
			// TYPESTRING is expected as "label_code": for "Funny_3" the header shows " + Funny"
			// and TYPESTRING becomes "3". A value without "_" throws at index 1.
			TypeText.setText(" + " + TYPESTRING.split("_")[0]);// 标题
			TYPESTRING = TYPESTRING.split("_")[1];// 用于取数据的参数
			if (TYPESTRING.equals("5"))// 如果是收藏夹.
			{
				databind_myfavite();
			} else {
				initData();
			}
			break;
		}
		}
	}

	/**
	 * Builds a tiled, dithered background from a drawable resource, repeating it in both
	 * directions to cover the layout.
	 */
	void FillBg(RelativeLayout r, int drawableId) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);

		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		bd.setDither(true);
		r.setBackgroundDrawable(bd);
	}

	void initData() {
		// The request URL is listByTypeUrl followed by the page and category, e.g. page 2 of
		// category 3 gives listByTypeUrl + "2&t=3".
		if (isConnectInternet()) {
			new AnsyTask(Activity1.this)
					.execute(listByTypeUrl + CurrentPageIndex + "&t="
							+ TYPESTRING);
		} else {
			// With no network the user can switch to favourites, which need no connection, or exit
			// the process.
			new AlertDialog.Builder(Activity1.this)
					.setMessage(
							"没有找到可用的网络\n请确认WiFi、3G、2G(gprs)\n至少一项可以使用."
									+ "\n\n\n请先设置网络连接,或者选择以下操作")
					.setNegativeButton("切换到本地收藏夹",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Same reset as a category change, but sets TYPESTRING to "5"
									// directly so the new cards get delete buttons.
									CurrentPageIndex = 1;
									TotalPageCount = 1;
									TYPESTRING = "5";
									TypeText.setText(" + 收藏");
									databind_myfavite();
								}
							})
					.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									System.exit(0);
								}
							}).show();

		}
	}

	/**
	 * Parses one list page and appends its cards; earlier cards stay, so "more" pages accumulate
	 * below.
	 */
	void databind(String result) {
		// A null result means the download failed, because the background tasks return null on any
		// exception.
		if (result == null || result.equals("无内容")) {
			Toast.makeText(Activity1.this, "内容返回错误,请重试",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Expected format is "total＃record×record×…" and each record is a "＾"-separated field
		// list. For "3＃12＾…×13＾…" TotalPageCount becomes 3 and two cards are built; parts without
		// "＾" are skipped.
		if (result.contains("＃") && result.contains("×")) {
			// 第一个＃前面一段表示总页数
			TotalPageCount = Integer.valueOf(result.split("＃")[0]);
			String[] array = result.split("＃")[1].split("×");
			for (int i = 0; i < array.length; i++) {
				if (array[i].contains("＾")) {
					CreateControls(array[i]);
				}
			}

			// A single-page result gets no footer, so FootMoreButton and FootProgressBar may never
			// be created.
			if (TotalPageCount > 1)
				CreateFootLayout();

		}

	}

	/**
	 * 数据绑定本地收藏夹
	 */
	void databind_myfavite() {
		// Builds cards from the saved favourites; TYPESTRING is "5" on every path here, so each
		// card gets a delete button.
		String[] array = mydb.getMyMyTT();
		if (array == null || array.length == 0) {
			Toast.makeText(
					Activity1.this,
					"收藏夹是空的\n\n你还没有收藏笑话\n",
					Toast.LENGTH_LONG).show();
			return;
		}
		for (int i = 0; i < array.length; i++) {
			try {
				// Entries are run through Base64.decode before use; any entry that throws while
				// decoding or building is skipped with no message.
				String temp = new String(Base64.decode(array[i]));
				if (temp.contains("＾")) {
					CreateControls(temp);
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Builds one card from a "＾"-separated record: ds[0] is a numeric id, ds[2] the title, ds[3]
	 * the body with a "￥" between short and full text, and ds[5] and ds[6] the two counts. Missing
	 * fields or a non-numeric ds[0] throw.
	 */
	void CreateControls(final String Ds) {
		final String[] ds = Ds.split("＾");
		LinearLayout.LayoutParams style = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams style_WRAP_CONTENT = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout layout = new LinearLayout(this);
		layout.setPadding(3, 40, 0, 10);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.progress_shape_title));
		// The tag marks a card not yet expanded; the content click handler reads it to send the
		// show request only once.
		layout.setTag("第一次");

		// View ids are the record id plus fixed offsets so handlers can find sibling views later.
		// For id 12: card 222234, title 444456, body 888900, arrow 1000011, bottom bar 333345.
		layout.setId(222222 + Integer.valueOf(ds[0]));

		LinearLayout titleLayout = new LinearLayout(Activity1.this);
		titleLayout.setPadding(0, 0, 0, 5);
		titleLayout.setOrientation(LinearLayout.VERTICAL);

		// 标题文字
		TextView txt1 = new TextView(this);
		txt1.setTextColor(Color.parseColor("#FFFFFF"));
		txt1.setTextSize(20);
		txt1.setText(ds[2]);
		// Title tag "0" means collapsed and "1" expanded; the content click handler toggles it.
		txt1.setTag("0");
		txt1.setId(444444 + Integer.valueOf(ds[0]));
		txt1.setPadding(3, 6, 4, 10);
		titleLayout.addView(txt1, style_WRAP_CONTENT);

		RelativeLayout contentLayout = new RelativeLayout(Activity1.this);
		contentLayout.setPadding(10, 10, 10, 10);
		contentLayout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.progress_shape_by_content));

		// 内容文字
		TextView txt2 = new TextView(this);
		txt2.setTextColor(Color.parseColor("#303030"));
		txt2.setTextSize(16);
		// Initially shows only the part of ds[3] before "￥", rendered as HTML.
		txt2.setText(Html.fromHtml(ds[3].split("￥")[0]));
		txt2.setPadding(10, 10, 10, 10);
		txt2.setLineSpacing(4, 1.4f);
		txt2.setId(888888 + Integer.valueOf(ds[0]));
		// The whole body, both parts, is kept on the tag in Base64 form so the click handler can
		// switch between them without the record.
		txt2.setTag(Base64.encode(ds[3].getBytes()));
		contentLayout.addView(txt2, style);

		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params0.setMargins(0, 0, 3, 0);

		ImageView UpDownIv = new ImageView(this);
		UpDownIv.setId(999999 + Integer.valueOf(ds[0]));
		UpDownIv.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_more_arrow_down));
		UpDownIv.setLayoutParams(params0);
		contentLayout.addView(UpDownIv);

		// Clicking the body toggles between the short and full text and flips the arrow icon,
		// locating the views through their id offsets.
		contentLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TextView FillTextView = (TextView) ControlPanel
						.findViewById(888888 + Integer.valueOf(ds[0]));
				TextView Name = (TextView) ControlPanel
						.findViewById(444444 + Integer.valueOf(ds[0]));
				ImageView TempUpDownIv = (ImageView) ControlPanel
						.findViewById(999999 + Integer.valueOf(ds[0]));
				String Tags = FillTextView.getTag().toString();

				// Collapsed: shows the text after "￥". A body with no "￥" throws
				// ArrayIndexOutOfBoundsException here, which the UnsupportedEncodingException
				// catch does not handle.
				if (Name.getTag().toString().contains("0")) {
					Name.setTag("1");
					TempUpDownIv.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_more_arrow_up));
					try {
						FillTextView
								.setText(Html.fromHtml(new String(
										Base64.decode(Tags)).split("￥")[1]));
					} catch (UnsupportedEncodingException e) {

					}

				} else {
					Name.setTag("0");
					TempUpDownIv
							.setImageDrawable(getResources().getDrawable(
									R.drawable.ic_more_arrow_down));
					try {
						FillTextView
								.setText(Html.fromHtml(new String(
										Base64.decode(Tags)).split("￥")[0]));
					} catch (UnsupportedEncodingException e) {

					}
				}

				// 判断是不是第一次
				LinearLayout TempLayout = (LinearLayout) ControlPanel
						.findViewById(222222 + Integer.valueOf(ds[0]));
				// Sends ShowTask only on the first expansion while online; the tag is then changed
				// so later clicks skip it. Offline clicks leave the tag so a later online click
				// still sends it.
				if (TempLayout.getTag().toString().contains("第一次")
						&& isConnectInternet()) {
					new ShowTask(Activity1.this).execute(showUrl + ds[0]);
					TempLayout.setTag("打开过了");
				}
			}
		});

		RelativeLayout bottomLayout = new RelativeLayout(Activity1.this);
		bottomLayout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.progress_shape_by_content_bottom));
		bottomLayout.setPadding(0, 3, 5, 6);

		bottomLayout.setId(333333 + Integer.valueOf(ds[0]));

		LinearLayout bottomLayoutLeft = new LinearLayout(Activity1.this);

		TextView diggIv = new TextView(this);
		diggIv.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.smile_btn_press));
		diggIv.setText("顶");
		diggIv.setTextColor(Color.parseColor("#FFFFFF"));
		diggIv.setTextSize(12);
		// The up and down buttons send diggUrl + "digg_" or "ndigg_" followed by the record id;
		// the counts shown are not updated after sending.
		diggIv.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (isConnectInternet())
					new DiggTask(Activity1.this).execute(diggUrl
							+ "digg_" + ds[0]);
				else
					Toast.makeText(Activity1.this,
							"Sorry.\n\n当前网络不可用，无法提交数据", Toast.LENGTH_LONG)
							.show();

			}
		});

		TextView ndiggIv = new TextView(this);
		ndiggIv.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.smile_btn_normal));
		ndiggIv.setText("踩");
		ndiggIv.setTextColor(Color.parseColor("#FFFFFF"));
		ndiggIv.setTextSize(12);
		ndiggIv.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (isConnectInternet())
					new DiggTask(Activity1.this).execute(diggUrl
							+ "ndigg_" + ds[0]);
				else
					Toast.makeText(Activity1.this,
							"Sorry.\n\n当前网络不可用，无法提交数据", Toast.LENGTH_LONG)
							.show();

			}
		});

		// ds[5] and ds[6] are shown in brackets next to the up and down buttons respectively.
		TextView txtDigg = new TextView(this);
		txtDigg.setTextColor(Color.parseColor("#FFFFFF"));
		txtDigg.setTextSize(14);
		txtDigg.setText("(" + ds[5] + ")");
		txtDigg.setPadding(5, 10, 25, 0);

		TextView txtnDigg = new TextView(this);
		txtnDigg.setTextColor(Color.parseColor("#FFFFFF"));
		txtnDigg.setTextSize(14);
		txtnDigg.setText("(" + ds[6] + ")");
		txtnDigg.setPadding(10, 8, 30, 0);

		bottomLayoutLeft.addView(diggIv, style_WRAP_CONTENT);
		bottomLayoutLeft.addView(txtDigg, style_WRAP_CONTENT);

		bottomLayoutLeft.addView(ndiggIv, style_WRAP_CONTENT);
		bottomLayoutLeft.addView(txtnDigg, style_WRAP_CONTENT);
		bottomLayout.addView(bottomLayoutLeft, style);

		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		TextView shareIv = new TextView(this);
		shareIv.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.feed_spray_1_64));
		shareIv.setText("分享");
		shareIv.setTextColor(Color.parseColor("#FFFFFF"));
		shareIv.setTextSize(12);
		shareIv.setLayoutParams(params4);
		// Shares the text currently displayed, so an expanded card shares the full text and a
		// collapsed one only the short part.
		shareIv.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				TextView FillTextView = (TextView) ControlPanel
						.findViewById(888888 + Integer.valueOf(ds[0]));
				TextView TempNameText = (TextView) ControlPanel
						.findViewById(444444 + Integer.valueOf(ds[0]));
				ToShare(FillTextView.getText().toString(), TempNameText
						.getText().toString());
			}
		});
		bottomLayout.addView(shareIv);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.setMargins(0, 0, 70, 0);

		TextView faviteIv = new TextView(this);
		faviteIv.setTextColor(Color.parseColor("#FFFFFF"));
		faviteIv.setTextSize(12);

		faviteIv.setLayoutParams(params);
		// TYPESTRING is read when the card is built, so cards made in favourites mode keep their
		// delete button until the list is rebuilt.
		if (TYPESTRING.equals("5"))// 是不是收藏
		{
			faviteIv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.delete));
			faviteIv.setText("删除");
			faviteIv.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					new AlertDialog.Builder(Activity1.this)
							.setMessage("删除提示" + "\n\n删除" + "《" + ds[2] + "》" + "吗？")
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {

											dialog.dismiss();

										}
									})
							.setPositiveButton("删除",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// The raw record Ds is the delete key. On success the
											// whole panel is cleared and refilled from the
											// database rather than removing just this card.
											if (mydb.deleteMyTT(Ds)) {
												Toast.makeText(
														Activity1.this,
														"删除笑话\n\n" + "《" + ds[2]
																+ "》" + "\n",
														Toast.LENGTH_LONG)
														.show();
												CurrentPageIndex = 1;
												TotalPageCount = 1;
												ControlPanel.removeAllViews();
												databind_myfavite();
											}

										}
									}).show();
				}
			});
		} else {
			faviteIv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.favite));
			faviteIv.setText("收藏");
			faviteIv.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Saves the raw record string; a toast appears only when AddMyTT returns true.
					if (mydb.AddMyTT(Ds)) {
						Toast.makeText(Activity1.this, "收藏笑话\n\n" + ds[2] + "\n",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		bottomLayout.addView(faviteIv);

		layout.addView(titleLayout, style);
		layout.addView(contentLayout, style);
		layout.addView(bottomLayout, style);

		// Empty fixed-height layouts act as 30 and 20 pixel spacers above and below each card.
		LinearLayout Hr = new LinearLayout(this);
		ControlPanel.addView(Hr, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 30));

		ControlPanel.addView(layout, style);

		LinearLayout Hr1 = new LinearLayout(this);
		ControlPanel.addView(Hr1, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 20));

	}

	/**
	 * Adds the list footer: a "more" button with a small spinner while pages remain, or an empty
	 * layout on the last page.
	 */
	void CreateFootLayout() {
		// Removes the previous page's footer by its id. On page 3 that is 2 + 101010 = 101012, the
		// id given to the footer when page 2 was shown.
		if (CurrentPageIndex > 1) {
			RelativeLayout lastFootLayout = (RelativeLayout) ControlPanel
					.findViewById(CurrentPageIndex - 1 + 101010);
			ControlPanel.removeView(lastFootLayout);
		}

		RelativeLayout footLayout = new RelativeLayout(Activity1.this);
		footLayout.setGravity(Gravity.CENTER);

		// The last-page footer gets no id, so no later call removes it.
		if (CurrentPageIndex >= TotalPageCount) {
			ControlPanel.addView(footLayout);
		} else {
			FootMoreButton = new Button(this);
			FootMoreButton.setText("更多");
			FootMoreButton.setTextColor(Color.parseColor("#FFFFFF"));
			FootMoreButton.setTextSize(18);
			FootMoreButton.setGravity(Gravity.CENTER);
			FootMoreButton.setBackgroundColor(Color.parseColor("#00000000"));
			// Disables the button until AnsyTask.onPostExecute re-enables it, preventing a second
			// request for the same page.
			FootMoreButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					CurrentPageIndex += 1;
					FootMoreButton.setEnabled(false);
					initData();
				}
			});

			FootProgressBar = new ProgressBar(Activity1.this, null,
					android.R.attr.progressBarStyleSmall);
			FootProgressBar.setVisibility(View.INVISIBLE);
			RelativeLayout r = new RelativeLayout(Activity1.this);
			r.setGravity(Gravity.CENTER);
			r.setPadding(0, 17, 130, 0);
			r.addView(FootProgressBar, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			footLayout.addView(FootMoreButton, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			footLayout.addView(r, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Footer id is page + 101010 so the next call to CreateFootLayout can find and remove
			// it.
			footLayout.setId(CurrentPageIndex + 101010);
			ControlPanel.addView(footLayout);
		}
	}

	/**
	 * 异步获取列表
	 * 
	 */
	public class AnsyTask extends AsyncTask<String, Integer, String> {

		/**
		 * Modal dialog shown only for page 1; for later pages it is created but never shown, and
		 * dismissing it is harmless.
		 */
		ProgressDialog pdialog;

		public AnsyTask(Context context) {
			pdialog = new ProgressDialog(context);
			pdialog.setMessage("    加载数据..");
			// Later pages report progress in the footer. The try/catch covers a footer that was
			// never built.
			if (CurrentPageIndex == 1) {
				pdialog.show();
			} else {
				try {
					FootProgressBar.setVisibility(View.VISIBLE);
					FootMoreButton.setText("加载..");
				} catch (Exception e) {
				}

			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(params[0]);
				HttpResponse response = client.execute(get);

				HttpEntity entity = response.getEntity();
				long length = entity.getContentLength();
				InputStream is = entity.getContent();
				String s = null;
				if (is != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int ch = -1;
					int count = 0;
					while ((ch = is.read(buf)) != -1) {
						baos.write(buf, 0, ch);
						count += ch;
						// Progress is the share of the Content-Length read so far: 4096 of 8192
						// bytes gives 50. It is skipped when the length is unknown (not positive).
						if (length > 0) {
							// 如果知道响应的长度，调用publishProgress()更新进度
							publishProgress((int) ((count / (float) length) * 100));
						}
						// 休眠100毫秒
						Thread.sleep(100);
					}
					// Bytes are decoded with the platform default charset.
					s = new String(baos.toByteArray());

				}
				return s;
			} catch (ClientProtocolException e) {
				NetConnectionError();
			} catch (IOException e) {
				NetConnectionError();
			} catch (Exception e) {
				NetConnectionError();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// Cards are built before the dialog is dismissed. The footer reset is wrapped in
			// try/catch because page 1 of a one-page result has no footer.
			databind(result);
			pdialog.dismiss();
			try {
				FootProgressBar.setVisibility(View.GONE);
				FootMoreButton.setText("更多");
				FootMoreButton.setEnabled(true);
			} catch (Exception e) {
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// At 100 % the message switches to a layout notice while databind builds the cards.
			pdialog.setMessage("    加载 " + values[0] + " %");

			if (values[0] == 100) {
				pdialog.setMessage("    布局界面");
			}
			try {
				FootMoreButton.setText(values[0] + " %");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 异步顶
	 * 
	 */
	public class DiggTask extends AsyncTask<String, Integer, String> {
		/**
		 * Sends a vote URL; the context argument is unused. Only a reply containing "1" produces a
		 * confirmation toast, and failures stay silent apart from the network-error toast.
		 */
		public DiggTask(Context context) {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(params[0]);
				HttpResponse response = client.execute(get);

				HttpEntity entity = response.getEntity();
				long length = entity.getContentLength();
				InputStream is = entity.getContent();
				String s = null;
				if (is != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[2048];
					int ch = -1;
					int count = 0;
					while ((ch = is.read(buf)) != -1) {
						baos.write(buf, 0, ch);
						count += ch;
						if (length > 0) {
							// 如果知道响应的长度，调用publishProgress()更新进度
							publishProgress((int) ((count / (float) length) * 100));
						}
						// 休眠100毫秒
						Thread.sleep(100);
					}
					s = new String(baos.toByteArray());

				}
				return s;
			} catch (ClientProtocolException e) {
				NetConnectionError();
			} catch (IOException e) {
				NetConnectionError();
			} catch (Exception e) {
				NetConnectionError();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			// Any "1" anywhere in the reply counts as success, as the check uses contains.
			if (result != null && result.contains("1")) {
				Toast.makeText(Activity1.this, "数据成功到服务器", Toast.LENGTH_LONG)
						.show();
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Shares title and text through the system chooser, removing the three spellings of the HTML
	 * line-break tag from the text.
	 */
	void ToShare(String temp, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		String contents = title + "\n"
				+ temp.replace("<br/>", "").replace("<br>", "").replace("<br />", "");
		intent.putExtra(Intent.EXTRA_TEXT, contents);
		startActivity(Intent.createChooser(intent, "分享" + "《" + title + "》"));
	}

	/**
	 * Called from doInBackground on a worker thread, so the toast is posted with runOnUiThread.
	 */
	void NetConnectionError() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(Activity1.this, "网络连接错误或超时,请重试", Toast.LENGTH_LONG)
						.show();
			}
		});
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @return 有可用网络时为true
	 */
	boolean isConnectInternet() {
		// Uses the active network only; no active network returns false, otherwise its isAvailable
		// state is returned.
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) // 注意，这个判断一定要的哦，要不然会出错
		{
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 异步显示
	 * 
	 */
	public class ShowTask extends AsyncTask<String, Integer, String> {
		/**
		 * Sends the view request for a card the first time it is expanded; the reply is read and
		 * then ignored.
		 */
		public ShowTask(Context context) {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(params[0]);
				HttpResponse response = client.execute(get);

				HttpEntity entity = response.getEntity();
				long length = entity.getContentLength();
				InputStream is = entity.getContent();
				String s = null;
				if (is != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int ch = -1;
					int count = 0;
					while ((ch = is.read(buf)) != -1) {
						baos.write(buf, 0, ch);
						count += ch;
						if (length > 0) {
							// 如果知道响应的长度，调用publishProgress()更新进度
							publishProgress((int) ((count / (float) length) * 100));
						}
						// 休眠100毫秒
						Thread.sleep(100);
					}
					s = new String(baos.toByteArray());

				}
				return s;
			} catch (ClientProtocolException e) {
				NetConnectionError();
			} catch (IOException e) {
				NetConnectionError();
			} catch (Exception e) {
				NetConnectionError();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Copies the four endpoint URLs from string resources into static fields; it must run before
	 * any task builds a URL.
	 */
	void FillAddress() {
		listByTypeUrl = getResources().getString(R.string.dx_listByTypeUrl);
		getContentUrl = getResources().getString(R.string.dx_getContentUrl);
		diggUrl = getResources().getString(R.string.dx_diggUrl);
		showUrl = getResources().getString(R.string.dx_showUrl);
	}

	/**
	 * The back key asks for confirmation and exits the process with System.exit on "confirm";
	 * cancel just closes the dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(Activity1.this)
					.setMessage(
							"退出提示" + "\n\n确认退出 \""
									+ getResources().getString(R.string.app_name)
									+ "\" 吗?\n")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									System.exit(0);
								}
							}).show();
			// Returning true consumes the back key, so the activity is not finished by default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the SIM operator code: three listed codes and one more give "1", one gives "0", any
	 * other non-null code is returned unchanged, and null gives "0".
	 */
	String get_operator() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String ProvidersName = null;
		String IMSI = tm.getSimOperator();
		if (IMSI != null) {
			if (IMSI.equals("46000") || IMSI.equals("46002")
					|| IMSI.equals("46007")) {
				// 中国移动
				ProvidersName = "1";
			} else if (IMSI.equals("46001")) {
				// 中国联通
				ProvidersName = "0";
			} else if (IMSI.equals("46003")) {
				// 中国电信
				ProvidersName = "1";
			} else {
				// 其他运营商原样返回
				ProvidersName = IMSI;
			}
		} else
			ProvidersName = "0";

		return ProvidersName;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds two menu entries with ids 0 and 1; returning true makes the menu show.
		menu.add(0, 0, 0, "线路一");
		menu.add(0, 1, 0, "线路二");
		return true;
	}

}
