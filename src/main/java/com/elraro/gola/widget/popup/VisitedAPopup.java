/*
 * Shows a popup of four visitor avatar cards built from a VisitedMsgBean, blurred unless the
 * stored visit-right flag is set. Avatar clicks reach onAvatarClick with their card index, the
 * button and content area reach doResponse, and the close icon reaches closeThis. Without the
 * right, actionType picks a VIP purchase, a visit purchase, or a trial unlock through
 * UnlockObserver. The stored trial count key_visit_times is shared with UnlockObserver and
 * requestSeeMePopup, and the constructor registers for string events that onDismiss unregisters.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MessageInfoHolder;
import com.elraro.gola.model.SeeMePopwonBean;
import com.elraro.gola.model.VisitedMsgBean;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.SeeMeSurplusPop;
import com.elraro.gola.widget.library.http.ResultResponse;

import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.util.ImageLoader;
import app.util.ZodiacUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;
import io.reactivex.observers.DefaultObserver;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class VisitedAPopup extends BasePopupWindow implements StringEventListener
{
	/**
	 * Kept apart from the base class so UnlockObserver can reach it through contextOf; it is cast
	 * to Activity for the purchase popups.
	 */
	public Context context;
	/**
	 * A value of -1 makes closing also request the remaining trial count.
	 */
	public int closeActionType;
	/**
	 * Chooses the path when the visit right is missing: 3 a VIP purchase, 2 a visit purchase, 1 a
	 * trial unlock while trials remain, anything else a visit purchase.
	 */
	public int actionType;
	/**
	 * Read at construction for the blur choice and re-read on every click, so a right stored after
	 * opening takes effect on the next click.
	 */
	public boolean hasVisitRight;
	public BuyVisitPGPopup visitPopup;
	/**
	 * Non-null only once a VIP purchase was opened here; onStringEvent uses that to decide whether
	 * a VIP event closes this popup.
	 */
	public BuyVipPopupWindow vipPopup;
	@BindView(R.id.iv_pop_visited_a_title) public ImageView ivImg;
	@BindView(R.id.iv_pop_visited_a_0) public ImageView ivHead0;
	@BindView(R.id.tv_pop_visited_a_0) public TextView tvReason0;
	@BindView(R.id.iv_pop_visited_bg_a_0) public ImageView ivBg0;
	@BindView(R.id.iv_pop_visited_a_1) public ImageView ivHead1;
	@BindView(R.id.tv_pop_visited_a_1) public TextView tvReason1;
	@BindView(R.id.iv_pop_visited_bg_a_1) public ImageView ivBg1;
	@BindView(R.id.iv_pop_visited_a_2) public ImageView ivHead2;
	@BindView(R.id.tv_pop_visited_a_2) public TextView tvReason2;
	@BindView(R.id.iv_pop_visited_bg_a_2) public ImageView ivBg2;
	@BindView(R.id.iv_pop_visited_a_3) public ImageView ivHead3;
	@BindView(R.id.tv_pop_visited_a_3) public TextView tvReason3;
	@BindView(R.id.iv_pop_visited_bg_a_3) public ImageView ivBg3;
	@BindView(R.id.iv_pop_visited_a_close) public ImageView ivClose;
	@BindView(R.id.tv_pop_visited_a_desc) public TextView tvDesc;
	@BindView(R.id.tv_pop_visited_a_btn) public TextView tvBtn;

	/**
	 * Must hold at least four entries: bindContent reads indexes 0 to 3 and the avatar clicks pass
	 * those indexes back.
	 */
	public List<VisitedMsgBean.CardsBean> cards;

	public VisitedAPopup(Context context, VisitedMsgBean msg)
	{
		super(context);
		this.context = context;
		closeActionType = msg.getCloseActionType();
		// Read before bindContent, which uses it to choose sharp or blurred avatars.
		hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
		bindContent(context, msg);
		actionType = msg.getActionType();
		// Paired with the removal in onDismiss.
		ListenerRegistry.addStringEventListener(this);
		setBackgroundColor(Color.parseColor("#ffffff"));
	}

	/*
	头像被点击
	 */
	private void onAvatarClick(int position)
	{
		// In the actionType 1 branch a missing count reads as a non-positive default and falls to
		// the purchase popup.
		int surplusTimes = SPUtils.getInstance().getInt("key_visit_times");
		hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
		if (hasVisitRight)
		{
			// With the visit right no unlock is needed: the held message info is cleared and, from
			// MainActivity, the chats tab opens before the popup closes.
			MessageInfoHolder.getInstance().clear();
			if (context instanceof MainActivity)
			{
				((MainActivity) context).openChatsTab(1, true);
			}
			dismiss();
		}
		else
		{
			String[] visitForm = context.getResources().getStringArray(R.array.VisitForm);
			if (actionType == 3)
			{
				String[] vipForm = context.getResources().getStringArray(R.array.VipForm);
				// vipForm[3] and visitForm[0] are fixed entries from the resource arrays handed to
				// the purchase popups.
				vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", vipForm[3]);
			}
			else if (actionType == 2)
			{
				visitPopup = new BuyVisitPGPopup((Activity) context, visitForm[0], null);
			}
			else if (actionType == 1)
			{
				if (surplusTimes > 0)
				{
					ToastUtils.showShort("通过试用权限解锁!");
					// Unlocks the clicked card by its account id; UnlockObserver handles the reply
					// on the main thread and gets the count read above so it can store one less.
					ApiClient.getInstance().fetchSeeMeSurplus(cards.get(position).getOtherAccountId())
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new UnlockObserver(this, position, surplusTimes, visitForm));
				}
				else
				{
					visitPopup = new BuyVisitPGPopup((Activity) context, visitForm[0], null);
				}
			}
			else
			{
				visitPopup = new BuyVisitPGPopup((Activity) context, visitForm[0], null);
			}
		}
	}

	/*
	剩余次数请求
	 */
	private void requestSeeMePopup()
	{
		// Nothing is requested when logged out.
		if (MyApplication.isLoggedIn())
		{
			HashMap<String, String> param = new HashMap<>();
			String accountId = SPUtils.getInstance().getString("key_login_accountId");
			String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
			// Empty credentials are left out of the form body rather than sent blank.
			if (!StringUtils.isEmpty(accountId))
			{
				param.put("accountId", accountId);
			}
			if (!StringUtils.isEmpty(sessionId))
			{
				param.put("sessionId", sessionId);
			}
			RequestBody body = ApiClient.toFormBody(param);
			ApiClient.getInstance().fetchSeeMePopup(body)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>()
					{
						@Override
						public void onNext(ResultResponse<SeeMePopwonBean> response)
						{
							// Code 100 with data stores the server's trial count and shows it in
							// SeeMeSurplusPop; 100 without data changes nothing; any other code
							// resets the stored count to 0, which later sends actionType 1 clicks
							// to the purchase popup.
							if (response.code == 100)
							{
								if (response.data != null)
								{
									SPUtils.getInstance().put("key_visit_times", response.data.getTimes());
									new SeeMeSurplusPop(context, response.data).showPopupWindow();
								}
							}
							else
							{
								SPUtils.getInstance().put("key_visit_times", 0);
							}
						}

						// Network errors leave the stored count as it was.
						@Override
						public void onError(Throwable throwable)
						{

						}

						@Override
						public void onComplete()
						{

						}
					});
		}
	}

	private void bindContent(Context context, VisitedMsgBean msg)
	{
		// Enlarges the close icon's tap area by 40.
		ZodiacUtil.expandTouchArea(ivClose, 40);
		cards = msg.getCards();
		// Throws IndexOutOfBoundsException when fewer than four cards arrive.
		String imgUrl0 = cards.get(0).getAvatarGif();
		String imgUrl1 = cards.get(1).getAvatarGif();
		String imgUrl2 = cards.get(2).getAvatarGif();
		String imgUrl3 = cards.get(3).getAvatarGif();
		String reason0 = cards.get(0).getReason();
		String reason1 = cards.get(1).getReason();
		String reason2 = cards.get(2).getReason();
		String reason3 = cards.get(3).getReason();
		// The blur set here is what a trial unlock removes, by reloading one card without the
		// transformation in UnlockObserver.
		if (hasVisitRight)
		{
			ImageLoader.with(context).load(imgUrl0).into(ivHead0);
			ImageLoader.with(context).load(imgUrl1).into(ivHead1);
			ImageLoader.with(context).load(imgUrl2).into(ivHead2);
			ImageLoader.with(context).load(imgUrl3).into(ivHead3);
		}
		else
		{
			ImageLoader.with(context).load(imgUrl0).transform(new BlurTransformation(25, 3)).into(ivHead0);
			ImageLoader.with(context).load(imgUrl1).transform(new BlurTransformation(25, 3)).into(ivHead1);
			ImageLoader.with(context).load(imgUrl2).transform(new BlurTransformation(25, 3)).into(ivHead2);
			ImageLoader.with(context).load(imgUrl3).transform(new BlurTransformation(25, 3)).into(ivHead3);
		}
		// An empty or null reason hides that card's reason background and leaves its text view
		// unset.
		if (TextUtils.isEmpty(reason0))
		{
			ivBg0.setVisibility(View.GONE);
		}
		else
		{
			tvReason0.setText(reason0);
		}
		if (TextUtils.isEmpty(reason1))
		{
			ivBg1.setVisibility(View.GONE);
		}
		else
		{
			tvReason1.setText(reason1);
		}
		if (TextUtils.isEmpty(reason2))
		{
			ivBg2.setVisibility(View.GONE);
		}
		else
		{
			tvReason2.setText(reason2);
		}
		if (TextUtils.isEmpty(reason3))
		{
			ivBg3.setVisibility(View.GONE);
		}
		else
		{
			tvReason3.setText(reason3);
		}
		String desc = msg.getContent();
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
		tvDesc.setText(MyApplication.applySpans(desc, colorSpan));
		// A missing button name falls back to a default label.
		if (TextUtils.isEmpty(msg.getBtnName()))
		{
			tvBtn.setText("解锁查看");
		}
		else
		{
			tvBtn.setText(msg.getBtnName());
		}
		// Each avatar passes its own index, matching the cards list and the switch in
		// UnlockObserver.
		ivHead0.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onAvatarClick(0);
			}
		});
		ivHead1.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onAvatarClick(1);
			}
		});
		ivHead2.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onAvatarClick(2);
			}
		});
		ivHead3.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onAvatarClick(3);
			}
		});
	}

	/**
	 * Static accessors used by UnlockObserver to read the context and record the purchase popup it
	 * opens; setVisitPopup returns its argument.
	 */
	public static Context contextOf(VisitedAPopup popup)
	{
		return popup.context;
	}

	public static BuyVisitPGPopup setVisitPopup(VisitedAPopup popup, BuyVisitPGPopup visitPopup)
	{
		popup.visitPopup = visitPopup;
		return visitPopup;
	}

	@Override
	public void onStringEvent(String event)
	{
		// A VIP event closes this popup only if it opened a VIP purchase itself and is still
		// showing.
		if (TextUtils.equals(event, "VIP"))
		{
			if (vipPopup != null && isShowing())
			{
				dismiss();
			}
		}
		else if (TextUtils.equals(event, "VISITED"))
		{
			// A visited event closes it whenever it is showing, so an already closed popup is not
			// dismissed again.
			if (isShowing())
				dismiss();
		}
	}

	@OnClick(R.id.iv_pop_visited_a_close)
	public void closeThis(View view)
	{
		dismiss();
		// Only closeActionType -1 additionally fetches and shows the remaining trial count after
		// closing.
		if (closeActionType == -1)
		{
			requestSeeMePopup();
		}
	}

	@OnClick({R.id.ct_pop_visited_a_content, R.id.tv_pop_visited_a_btn})
	public void doResponse(View view)
	{
		// Same routing as onAvatarClick except the trial branch: with trials left it only shows a
		// toast, because a trial unlock needs the card index that only an avatar click supplies.
		int surplusTimes = SPUtils.getInstance().getInt("key_visit_times");
		hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
		if (hasVisitRight)
		{
			MessageInfoHolder.getInstance().clear();
			if (context instanceof MainActivity)
			{
				((MainActivity) context).openChatsTab(1, true);
			}
			dismiss();
		}
		else
		{
			String[] visitForm = context.getResources().getStringArray(R.array.VisitForm);
			if (actionType == 3)
			{
				String[] vipForm = context.getResources().getStringArray(R.array.VipForm);
				vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", vipForm[3]);
			}
			else if (actionType == 2)
			{
				visitPopup = new BuyVisitPGPopup((Activity) context, visitForm[0], null);
			}
			else if (actionType == 1)
			{
				if (surplusTimes > 0)
				{
					ToastUtils.showShort("请点击卡片解锁哦~");
				}
				else
				{
					visitPopup = new BuyVisitPGPopup((Activity) context, visitForm[0], null);
				}
			}
			else
			{
				visitPopup = new BuyVisitPGPopup((Activity) context, visitForm[0], null);
			}
		}
	}

	@Override
	public boolean onBackPressed()
	{
		return true;
	}

	@Override
	public View onCreateContentView()
	{
		// Inflates the layout and binds it through ButterKnife, which fills the @BindView fields
		// and click handlers via VisitedAPopup_ViewBinding.
		View view = createPopupById(R.layout.pop_visited_a_layout);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDismiss()
	{
		// Clears the held message info and unregisters from string events on every dismissal path,
		// including those started by events and unlocks.
		super.onDismiss();
		MessageInfoHolder.getInstance().clear();
		ListenerRegistry.removeStringEventListener(this);
	}
}
