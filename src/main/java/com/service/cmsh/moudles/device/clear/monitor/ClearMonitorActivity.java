/*
 * Live data screen for one water purifier. It asks ClearMonitorPresent for readings by the
 * "serieNo" intent extra, then adds one padded TextView per name/value pair to ll_data.
 */
package com.service.cmsh.moudles.device.clear.monitor;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.moudles.device.clear.bean.ClearHotDTO;

import java.util.List;

public class ClearMonitorActivity extends BaseActivity<ClearMonitorPresent> implements IClearMonitorView {
    LinearLayout ll_data;

    @Override
    protected ClearMonitorPresent getPresenter() {
        return new ClearMonitorPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "实时数据", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        ll_data = findViewById(R.id.ll_data);
    }

    @Override
    protected void getData() {
        mPresenter.getHotData(getIntent().getStringExtra("serieNo"));
    }

    @Override
    public void getHotDataSuccess(List<ClearHotDTO> list) {
        // Rows are appended, not replaced, so a second call adds its rows below the first.
        for (ClearHotDTO dto : list) {
            TextView txt = new TextView(this);
            // Padding is given in raw pixels, not dp.
            txt.setPadding(30, 20, 30, 20);
            txt.setText(dto.getName() + "：" + dto.getValue());
            ll_data.addView(txt);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_clear_monitor_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
