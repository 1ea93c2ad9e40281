/*
 * Renders one work order from InstallActivity, or from RepairActivity through inheritance, into
 * the user_service_recview_item row layout. It reuses AfterServiceItem's view holder rather than
 * defining its own.
 */
package com.service.cmsh.moudles.user.install.item;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.moudles.user.afterservice.item.AfterServiceItem.CustomViewHolder;
import com.service.cmsh.moudles.user.install.bean.InstallDTO;

import static com.service.cmsh.common.utils.StringUtil.parseStr2;

public class InstallItem extends BaseItem<InstallDTO, CustomViewHolder> {

    public InstallItem(InstallDTO data) {
        super(data);
    }

    @Override
    public int getLayout() {
        return R.layout.user_service_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        // Name and phone share the first line, separated by a space. Each field goes through
        // parseStr2 before it is joined.
        holder.txt_qq.setText(parseStr2(mData.getApplyName()) + " " + parseStr2(mData.getContactPhone()));
        holder.txt_state.setText(transStatus(parseStr2(mData.getStatus())));
        // Address, apply time and engineer go into one text view as three lines separated by
        // newlines.
        holder.rl_it2_txt.setText("地址：" + parseStr2(mData.getAddress()) + "\n申请时间：" + parseStr2(mData.getApplyTime())
                + "\n工程师：" + parseStr2(mData.getEngineerName()));
    }

    /**
     * 0：待派单 1：已派单 2：已完成
     */
    private String transStatus(String status) {
        // Status is compared as a string. Any value other than "1" or "2", for example "0" or "5",
        // falls through to 待派单.
        if (status.equals("1")) {
            return "已派单";
        } else if (status.equals("2")) {
            return "已完成";
        }
        return "待派单";
    }
}
