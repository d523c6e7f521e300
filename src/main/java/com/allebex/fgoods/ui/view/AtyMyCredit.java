/*
 * Shows the user's buyer and seller credit from a serialized MapHolder passed in the intent under
 * EXTRA_BEAN_MAP. onCreate injects the annotated views before bindCreditInfo reads them, so that
 * order must stay. For each side the screen shows the integer part of the score and a rating bar.
 * It also shows the points and name of the next level from getCreditLevel, and today's change with
 * an explicit sign. In the toolbar, onConfirm goes back, while onCancel opens the rules page in
 * AtyWebView and reports an event.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.ui.model.ShopInfo;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

public class AtyMyCredit extends AtyBase implements AtyBase.Callback{
	
	private static final String TAG = AtyMyCredit.class.getSimpleName();
	
	/**
	 * The extra must be present, since bindCreditInfo dereferences the MapHolder and each of its
	 * score entries without a check.
	 */
	public static final String EXTRA_BEAN_MAP = "intent_arg_bean_map";

	private MapHolder userInfoBean;
	
	@ViewInject(R.id.mycredit_buyer_score_tv)
	private TextView buyerScoreText;
	@ViewInject(R.id.textView10)
	private TextView dailyBuyerGainText;
	@ViewInject(R.id.mycredit_buyer_nextlevel_ly)
	private LinearLayout buyerNextLevelLayout;
	@ViewInject(R.id.mycredit_buyer_lvscore_tv)
	private  TextView buyerLevelScore;
	@ViewInject(R.id.mycredit_buyer_nlvname_tv)
	private   TextView buyerLevelName;
	@ViewInject(R.id.mycredit_buyer_rating_rabar)
	private CustomRatingBar buyerRatingBar;
	
	
	@ViewInject(R.id.mycredit_saler_score_tv)
	private TextView salerScoreText;
	@ViewInject(R.id.textView12)
	private TextView dailySalerGainText;
	@ViewInject(R.id.mycredit_saler_nextlevel_ly)
	private LinearLayout salerNextLevelLayout;
	@ViewInject(R.id.mycredit_saler_lvscore_tv)
	private  TextView salerLevelScore;
	@ViewInject(R.id.mycredit_saler_nlvname_tv)
	private  TextView salerLevelName;
	@ViewInject(R.id.mycredit_saler_rating_rabar)
	private CustomRatingBar salerRatingBar;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_credit);
		// Must run after setContentView and before bindCreditInfo, which writes to the injected
		// fields.
		ViewUtils.inject(this);
		initToolbar();
		bindCreditInfo();
	}
	
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("我的信誉");

		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.GONE);
		
		setRightTextVisibility(View.VISIBLE);
		setRightText("规则");
		setLeftImageResource(R.drawable.common_back_arrow_white);
		
		setCallback(this);
	}
	
	private void bindCreditInfo(){
		userInfoBean = (MapHolder) getIntent().getSerializableExtra(
				EXTRA_BEAN_MAP);

		// 买家信誉积分
		String tmp = (String) userInfoBean.getEntries().get("user_info_bscore");
		// Keeps the text before the first dot, e.g. "35.00" shows "35". The stored string is
		// expected to contain a dot, since an indexOf result of -1 would make substring throw.
		buyerScoreText.setText(tmp.substring(0, tmp.indexOf(".")));
		// 买家信誉评级
		Integer tmpBRating = NumberUtils.parseInteger((String) userInfoBean.getEntries().get(
				"user_info_bcredit"));
		// Buyer and seller go through the same helper and are told apart by the last argument: 1
		// here and 2 for the seller.
		RatingBarHelper.setRating(AtyMyCredit.this, buyerRatingBar,
				tmpBRating, 1);

		// 卖家信誉积分
		tmp = (String) userInfoBean.getEntries().get("user_info_sscore");
		salerScoreText.setText(tmp.substring(0, tmp.indexOf(".")));
		// 卖家信誉评级
		Integer tmpSRating = NumberUtils.parseInteger((String) userInfoBean.getEntries().get(
				"user_info_scredit"));
		RatingBarHelper.setRating(AtyMyCredit.this, salerRatingBar,
				tmpSRating, 2);
		
		// The next-level lookup parses the raw score string, not the truncated text shown above.
		ShopInfo buyerCreditLevel = getCreditLevel(NumberUtils.parseInteger((String) userInfoBean.getEntries().get(
				"user_info_bscore")));
		
		// Integer.MAX_VALUE in the address is the sentinel from getCreditLevel's top band. The
		// Integer is unboxed, so this is a numeric comparison. The row is made INVISIBLE rather
		// than GONE, so it keeps its space.
		if(Integer.valueOf(buyerCreditLevel.getAddress()) == Integer.MAX_VALUE){
			buyerNextLevelLayout.setVisibility(View.INVISIBLE);
		}else {
			buyerLevelScore.setText(buyerCreditLevel.getAddress());
			buyerLevelName.setText(buyerCreditLevel.getPhone());
		}
		
		ShopInfo salerCreditLevel = getCreditLevel(NumberUtils.parseInteger((String) userInfoBean.getEntries().get(
				"user_info_sscore")));
		
		if(Integer.valueOf(salerCreditLevel.getAddress()) == Integer.MAX_VALUE){
			salerNextLevelLayout.setVisibility(View.INVISIBLE);
		}else {
			salerLevelScore.setText(salerCreditLevel.getAddress());
			salerLevelName.setText(salerCreditLevel.getPhone());
		}
		
		//今日+ -
		String dailyGotBScore = (String) userInfoBean.getEntries().get("user_info_gotbscore");
		// A negative value already carries its sign, so only other values get a "+". Decimals are
		// cut, not rounded: "-3.50" shows 今日-3, "2.00" shows 今日+2, and "0" shows 今日+0.
		if(dailyGotBScore.startsWith("-")){//负
			if(dailyGotBScore.contains(".")){//有小数点
				dailyBuyerGainText.setText("今日" +dailyGotBScore.substring(0,dailyGotBScore.indexOf(".")));
			}else{//没有小数点
				dailyBuyerGainText.setText("今日"+dailyGotBScore);
			}
		}else{
			if(dailyGotBScore.contains(".")){//有小数点
				dailyBuyerGainText.setText("今日+"+dailyGotBScore.substring(0,dailyGotBScore.indexOf(".")));
			}else{//没有小数点
				dailyBuyerGainText.setText("今日+"+dailyGotBScore);
			}
		}
		
		//今日+ -
		String dailyGotSScore = (String) userInfoBean.getEntries().get("user_info_gotsscore");
		// Seller copy of the buyer sign and truncation rules above, so a change to one side should
		// be mirrored here.
		if(dailyGotSScore.startsWith("-")){//负
			if(dailyGotSScore.contains(".")){//有小数点
				dailySalerGainText.setText("今日" +dailyGotSScore.substring(0,dailyGotSScore.indexOf(".")));
			}else{//没有小数点
				dailySalerGainText.setText("今日"+dailyGotSScore);
			}
		}else{
			if(dailyGotSScore.contains(".")){//有小数点
				dailySalerGainText.setText("今日+"+dailyGotSScore.substring(0,dailyGotSScore.indexOf(".")));
			}else{//没有小数点
				dailySalerGainText.setText("今日+"+dailyGotSScore);
			}
		}
	}
	
	@Override
	public void onConfirm() {
		onBackPressed();
	}
	
	@Override
	public void onCancel() {
		// The rules page address is a fixed base plus the xinyuguize string resource, handed to
		// AtyWebView under the key url_web.
		Bundle bundle = new Bundle();
		bundle.putString("url_web", "http://app.api.market.example/" +
				getResources().getString(R.string.xinyuguize));
		navigateTo(AtyWebView.class, bundle, false);
		EventReporter.reportEvent(this,"信誉_规则");
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Maps a score to the next level. Address holds the points still needed and phone holds that
	 * level's name. Each bound is one above the top of the current band; for example, 35 is below
	 * 41, giving "6" and "三心". A score of 10000001 or more gets Integer.MAX_VALUE and a top-level
	 * message instead. A negative score gets the points still needed to reach 0 and "一心".
	 */
	private ShopInfo getCreditLevel(int score){
		if(score > Integer.MAX_VALUE)
			return null;
		// Thresholds are tested in rising order, so the first true test decides the band. For
		// example, 150 needs 151-150 = 1 point to 五心, while 151 falls through to 一钻 with 251-151 =
		// 100.
		ShopInfo creditLevel = new ShopInfo();;
		if(score < 0){
			// For a score of -5 this stores "5" with 一心.
			creditLevel.setAddress(String.valueOf(0 - score));
			creditLevel.setPhone("一心");
		}else if(score < 11){
			creditLevel.setAddress(String.valueOf(11 - score));
			creditLevel.setPhone("二心");
		}else if(score < 41){
			creditLevel.setAddress(String.valueOf(41 - score));
			creditLevel.setPhone("三心");
		}else if(score < 91){
			creditLevel.setAddress(String.valueOf(91 - score));
			creditLevel.setPhone("四心");
		}else if(score < 151){
			creditLevel.setAddress(String.valueOf(151 - score));
			creditLevel.setPhone("五心");
		}else if(score < 251){
			creditLevel.setAddress(String.valueOf(251 - score));
			creditLevel.setPhone("一钻");
		}else if(score < 501){
			creditLevel.setAddress(String.valueOf(501 - score));
			creditLevel.setPhone("二钻");
		}else if(score < 1001){
			creditLevel.setAddress(String.valueOf(1001 - score));
			creditLevel.setPhone("三钻");
		}else if(score < 2001){
			creditLevel.setAddress(String.valueOf(2001 - score));
			creditLevel.setPhone("四钻");
		}else if(score < 5001){
			creditLevel.setAddress(String.valueOf(5001 - score));
			creditLevel.setPhone("五钻");
		}else if(score < 10001){
			creditLevel.setAddress(String.valueOf(10001 - score));
			creditLevel.setPhone("一皇冠");
		}else if(score < 20001){
			creditLevel.setAddress(String.valueOf(20001 - score));
			creditLevel.setPhone("二皇冠");
		}else if(score < 50001){
			creditLevel.setAddress(String.valueOf(50001 - score));
			creditLevel.setPhone("三皇冠");
		}else if(score < 100001){
			creditLevel.setAddress(String.valueOf(100001 - score));
			creditLevel.setPhone("四皇冠");
		}else if(score < 200001){
			creditLevel.setAddress(String.valueOf(200001 - score));
			creditLevel.setPhone("五皇冠");
		}else if(score < 500001){
			creditLevel.setAddress(String.valueOf(500001 - score));
			creditLevel.setPhone("一金冠");
		}else if(score < 1000001){
			creditLevel.setAddress(String.valueOf(1000001 - score));
			creditLevel.setPhone("二金冠");
		}else if(score < 2000001){
			creditLevel.setAddress(String.valueOf(2000001 - score));
			creditLevel.setPhone("三金冠");
		}else if(score < 5000001){
			creditLevel.setAddress(String.valueOf(5000001 - score));
			creditLevel.setPhone("四金冠");
		}else if(score < 10000001){
			creditLevel.setAddress(String.valueOf(10000001 - score));
			creditLevel.setPhone("五金冠");
		}else{
			// The top band stores the sentinel as text. bindCreditInfo tests for it and hides the
			// next-level row, so this message is never written into that row.
			creditLevel.setAddress(String.valueOf(Integer.MAX_VALUE));
			creditLevel.setPhone("您的信誉已达到五金冠");
		}
		return creditLevel;
	}

}
