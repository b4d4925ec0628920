/*
 * Collects a name, phone number, SMS code, login password and a six-character pay password, and
 * registers an account through two network calls. Clicks route through onClick. The code button
 * runs sendSms, which checks the agreement box and phone and, on a "0000" recode, starts a
 * 60-second resend countdown. The submit button runs regAccount, which validates every field and,
 * on success, stores the returned account locally before confirming. The timer field is shared
 * between sendSms's callback and onDestroy, which cancels it.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.RegApi;
import com.fenrenix.blaze.mvvm.account.service.VerificationCodeApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.MD5Util;
import com.lxj.xpopup.XPopup;

import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.toolbar)            Toolbar     toolbar;
	@BindView(R.id.edt_name)           EditText    edt_name;
	@BindView(R.id.edt_phone)          EditText    edt_phone;
	@BindView(R.id.edt_sms)            EditText    edt_sms;
	@BindView(R.id.edt_pwd)            EditText    edt_pwd;
	@BindView(R.id.edt_pay_pwd)        EditText    edt_pay_pwd;
	@BindView(R.id.tv_xybg)            TextView    tv_xybg;
	@BindView(R.id.btn_code)           Button      btn_code;
	@BindView(R.id.btn_submit)         Button      btn_submit;
	@BindView(R.id.check_xy)           CheckBox    check_xy;
	@BindView(R.id.tv_xy)              TextView    tv_xy;
	@BindView(R.id.tv_yd)              TextView    tv_yd;
	@BindView(R.id.iv_mark)            ImageView   iv_mark;

	/**
	 * Holds the most recent countdown so onDestroy can cancel it; it stays null until an SMS send
	 * succeeds.
	 */
	private CountDownTimer timer;

	@Override protected int setLayoutId() {
		return R.layout.activity_register;
	}

	@Override protected void initView() {

	}

	@Override protected void initData() {

	}

	/**
	 * tv_xybg is shown while the agreement box is unchecked and hidden once it is checked; the
	 * listener fires only on a change, so its state before the first toggle comes from the layout.
	 */
	@Override protected void setListener() {
		this.toolbar.setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity(RegisterActivity.class));
		this.btn_code.setOnClickListener(this);
		this.btn_submit.setOnClickListener(this);
		this.tv_xy.setOnClickListener(this);
		this.iv_mark.setOnClickListener(this);
		this.tv_yd.setOnClickListener(this);
		this.check_xy.setOnCheckedChangeListener((button, isChecked) -> {
			if (isChecked) {
				this.tv_xybg.setVisibility(View.GONE);
			} else {
				this.tv_xybg.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The agreement text and image open the same web page, and tv_yd toggles the checkbox, which
	 * in turn drives the tv_xybg listener set in setListener.
	 */
	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_code:
				sendSms(gtr(this.edt_phone));
				break;
			case R.id.btn_submit:
				regAccount();
				break;
			case R.id.iv_mark:
			case R.id.tv_xy:
				startActivity(new Intent(this.context, WebActivity.class)
						.putExtra("showTitle", "用户须知").putExtra("showUrl", "http://shop.example/mobwap/mark"));
				break;
			case R.id.tv_yd:
				this.check_xy.setChecked(!this.check_xy.isChecked());
				break;
		}
	}

	/**
	 * Checks run in the order agreement, empty, length and stop at the first failure; the length
	 * must be exactly 11 characters with no digit check, so a 10-character entry such as
	 * "1380013800" is rejected before any request.
	 */
	private void sendSms(String phone) {
		if (!this.check_xy.isChecked()) {
			showPopupView("提示", "请先同意我们的协议！");
			return;
		}
		if (isNull(phone)) {
			showToast("请输入手机号");
			return;
		}
		if (phone.length() != 11) {
			showToast("手机号格式不正确");
			return;
		}

		VerificationCodeApi codeApi = new VerificationCodeApi();
		codeApi.setPhone(phone);
		codeApi.setStype("0");
		codeApi.start(new DialogProgressCallBack(this.context, "正在发送...") {

			@Override public void onError(Response response, int errorNo, Exception e) {
				super.onError(response, errorNo, e);
				showToast(errorNo + " - Error:" + e.getMessage());
			}

			@Override public void onResponse(String s) {
				super.onResponse(s);
				JSONObject jsonObject = JSONObject.parseObject(s);
				if ("0000".equals(jsonObject.getString("recode"))) {
					showToast("短信发送成功");
					// Counts 60000 ms in 1000 ms ticks, so the disabled button shows whole
					// remaining seconds (remaining ms / 1000) counting down from about 60, then
					// re-enables for a resend; the isFinishing guards keep ticks off the views of
					// a closing activity.
					timer = new CountDownTimer(60000, 1000) {

						@Override public void onTick(long millisUntilFinished) {
							if (!isFinishing()) {
								btn_code.setEnabled(false);
								btn_code.setText((millisUntilFinished / 1000) + " 秒");
							}
						}

						@Override public void onFinish() {
							if (!isFinishing()) {
								btn_code.setEnabled(true);
								btn_code.setText("重新获取");
							}
						}
					}.start();
				} else {
					String msg = jsonObject.getString("msg");
					showToast(msg);
				}
			}
		});
	}

	/**
	 * Field checks run in screen order and stop at the first failure: the login password must be 6
	 * to 12 characters and the pay password exactly 6. The agreement box is checked last, so a
	 * user with empty fields sees the field toast before the agreement popup.
	 */
	private void regAccount() {
		String name = gtr(this.edt_name);
		String phone = gtr(this.edt_phone);
		String pwd = gtr(this.edt_pwd);
		String paypwd = gtr(this.edt_pay_pwd);
		String smsCode = gtr(this.edt_sms);

		if (isNull(name)) {
			showToast("请填写姓名");
			return;
		}
		if (isNull(phone)) {
			showToast("请填写手机号");
			return;
		}
		if (phone.length() != 11) {
			showToast("手机号格式不正确");
			return;
		}
		if (isNull(smsCode)) {
			showToast("请填写短信验证码");
			return;
		}
		if (isNull(pwd)) {
			showToast("请填写登录密码");
			return;
		}
		if (pwd.length() < 6 || pwd.length() > 12) {
			showToast("密码长度为6～12位");
			return;
		}
		if (isNull(paypwd)) {
			showToast("请填写支付密码");
			return;
		}
		if (paypwd.length() != 6) {
			showToast("支付密码为6位数字");
			return;
		}
		if (!this.check_xy.isChecked()) {
			showPopupView("提示", "请先同意我们的协议！");
			return;
		}

		RegApi regApi = new RegApi();
		regApi.setNickname(name);
		regApi.setPaypwd(paypwd);
		regApi.setPhone(phone);
		regApi.setPwd(pwd);
		regApi.setScode(smsCode);
		regApi.start(new DialogProgressCallBack(this.context, "正在注册...") {

			@Override public void onResponse(String s) {
				super.onResponse(s);
				JSONObject jsonObject = JSONObject.parseObject(s);
				if ("0000".equals(jsonObject.getString("recode"))) {
					// The "result" field is parsed into a BlazeAccount; a null parse result is
					// reported and nothing is stored.
					BlazeAccount account = JSONObject.parseObject(jsonObject.getString("result"), BlazeAccount.class);
					if (account == null) {
						showToast("格式化失败，数据异常");
						return;
					}
					// Only an MD5 digest of the entered login password is put on the account, not
					// the plain text.
					account.setPassword(MD5Util.md5(pwd));
					// Keeps one local BlazeAccount. With none stored, the new account is saved; a
					// negative save result triggers delete for the class and aborts before the
					// success popup. Otherwise the account takes the stored record's id, so update
					// overwrites that record.
					if (DataBaseHelper.getInstance().fecth(BlazeAccount.class) == null) {
						if (DataBaseHelper.getInstance().save(account) < 0) {
							DataBaseHelper.getInstance().delete(BlazeAccount.class);
							showToast("登录保存失败，请稍后重试！");
							return;
						}
					} else {
						account.setId(DataBaseHelper.getInstance().fecth(BlazeAccount.class).getId());
						DataBaseHelper.getInstance().update(account);
					}
					// Only the confirm button's action broadcasts "NTF_Login_Success" and finishes
					// the activity; touching outside does not dismiss the popup.
					new XPopup.Builder(RegisterActivity.this.context)
							.hasNavigationBar(false)
							.dismissOnTouchOutside(false)
							.asConfirm("提示", "恭喜您注册成功，赶快去使用吧～",
									"取消", "知道了", () -> {
										sendBroadcast(new Intent("NTF_Login_Success"));
										finish();
									}, null, true).show();
				} else {
					String msg = jsonObject.getString("msg");
					showToast(msg);
				}
			}

			@Override public void onError(Response response, int errorNo, Exception e) {
				super.onError(response, errorNo, e);
				showToast(errorNo + " - Error:" + e.getMessage());
			}
		});

	}

	/**
	 * Cancelling here stops pending ticks after destruction; the check skips the case where no SMS
	 * send ever succeeded.
	 */
	@Override protected void onDestroy() {
		if (timer != null) timer.cancel();
		super.onDestroy();
	}
}
