package com.service.cmsh.moudles.user.afterservice;

import android.content.Context;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.JsonUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;
import com.service.cmsh.open.net.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class AfterServicePresent extends BasePresenter<AfterServiceActivity, AfterServiceModel> {
    private Context mContext;

    public AfterServicePresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected AfterServiceModel getModel() {
        return new AfterServiceModel();
    }

    /**
     * qq：手机号或QQ；status：0 未处理 1 已处理
     */
    public void getAfterService(int page, int pageSize, String qq, String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("phoneOrQq", qq);
        map.put("status", status);
        model.httpGet(URLEnum.getAfterService.getUrl(), map, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                int code = jo.optInt("code");
                if (code == 1) {
                    List<AfterServiceDTO> list = JsonUtil.toList(jo.optJSONObject("data").optJSONArray("records"), AfterServiceDTO.class);
                    if (list.isEmpty()) {
                        getView().getAfterServiceNull();
                    } else {
                        getView().getAfterServiceSucess(list);
                    }
                } else if (code == -2) {
                    getView().showToast(mContext.getString(R.string.loingexpire));
                    getView().readyGoThenKill(LoginActivity.class);
                } else {
                    getView().showToast(jo.optString("msg"));
                }
            }

            @Override
            public void onFailed(String msg) {
                getView().showToast(msg);
            }
        });
    }
}
