/*
 * Water meter list row that reuses WarnItem's holder and the device_recview_item layout. It shows
 * serial number, user, address and status, and sets no click listener.
 */
package com.service.cmsh.moudles.device.watermeter.item;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.device.warm.item.WarnItem.CustomViewHolder;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;

public class WatermeterItem extends BaseItem<WatermeterDTO, CustomViewHolder> {

    public WatermeterItem(WatermeterDTO data) {
        super(data);
    }

    @Override
    public int getLayout() {
        return R.layout.device_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_title.setText("编号：" + StringUtil.parseStr2(mData.getSerieNo()));
        // Values pass through parseStr2, so nulls print as empty text.
        holder.txt_info.setText("用户：" + StringUtil.parseStr2(mData.getUsername())
                + "\n地址：" + StringUtil.parseStr2(mData.getAddress())
                + "\n状态：" + StringUtil.parseStr2(mData.getStatus()));
    }
}
