package com.service.cmsh.moudles.fee;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 费用分页列表的查询：page、pageSize、phone，data.records转为DTO
 */
public abstract class FeeListPresent<V extends IFeeListView<T>, T, M extends BaseModel> extends BasePresenter<V, M> {
	private Context mContext;
	private final URLEnum url;
	private final Class<T> clz;

	public FeeListPresent(Context context, URLEnum url, Class<T> clz) {
		this.mContext = context;
		this.url = url;
		this.clz = clz;
	}

	public void getRecords(int page, int pageSize, String phone) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("page", page);
		map.put("pageSize", pageSize);
		map.put("phone", phone);
		model.httpGet(url.getUrl(), map, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject jo) {
				int code = jo.optInt("code");
				if (code == 1) {
					JSONObject data = jo.optJSONObject("data");
					List<T> list = JsonUtil.toList(data == null ? null : data.optJSONArray("records"), clz);
					if (list.isEmpty()) {
						getView().getRecordsNull();
					} else {
						getView().getRecordsSucess(list);
					}
				} else if (code == -2) {
					getView().showToast(mContext.getString(R.string.loingexpire));
					getView().readyGoThenKill(LoginActivity.class);
				} else {
					getView().showToast(StringUtil.parseStr(jo.optString("msg")));
				}
			}

			@Override
			public void onFailed(String msg) {
				getView().showToast(msg);
			}
		});
	}
}
