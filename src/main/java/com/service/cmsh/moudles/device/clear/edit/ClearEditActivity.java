/*
 * Edit screen for one water purifier. The ClearDTO passed in the intent under "dto" fills the
 * fields. The save action in the title bar copies the trimmed inputs back into that same object
 * and sends it through ClearEditPresent. updateSuccess then shows a toast and closes the screen.
 */
package com.service.cmsh.moudles.device.clear.edit;

import android.widget.EditText;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

public class ClearEditActivity extends BaseActivity<ClearEditPresent> implements IClearEditView {
    ClearDTO dto;
    EditText et_address, et_brand, et_gateway, et_remark;

    @Override
    protected ClearEditPresent getPresenter() {
        return new ClearEditPresent(this);
    }

    @Override
    protected void setTitleBar() {
        // The right-hand title button, labelled save, calls save().
        setMyTitleBar3("blue", true, "", null, "修改净水器", true, "保存", v -> save(), false, null);
    }

    @Override
    protected void initView() {
        et_address = findViewById(R.id.et_address);
        et_brand = findViewById(R.id.et_brand);
        et_gateway = findViewById(R.id.et_gateway);
        et_remark = findViewById(R.id.et_remark);
    }

    @Override
    protected void getData() {
        // The intent must carry a serializable ClearDTO under "dto". The serial number is shown as
        // text, and the other four fields go into editable inputs.
        dto = (ClearDTO) getIntent().getSerializableExtra("dto");
        ((TextView) findViewById(R.id.txt_serie)).setText("编号：" + StringUtil.parseStr(dto.getSerieNo()));
        et_address.setText(StringUtil.parseStr(dto.getAddress()));
        et_brand.setText(StringUtil.parseStr(dto.getBrand()));
        et_gateway.setText(StringUtil.parseStr(dto.getGatewaySerieNo()));
        et_remark.setText(StringUtil.parseStr(dto.getRemark()));
    }

    private void save() {
        // Writes into the held dto in place, because the presenter reads the request fields from
        // it.
        dto.setAddress(et_address.getText().toString().trim());
        dto.setBrand(et_brand.getText().toString().trim());
        dto.setGatewaySerieNo(et_gateway.getText().toString().trim());
        dto.setRemark(et_remark.getText().toString().trim());
        mPresenter.updateDeviceClear(dto);
    }

    @Override
    public void updateSuccess() {
        showToast("修改成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_clear_edit_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
