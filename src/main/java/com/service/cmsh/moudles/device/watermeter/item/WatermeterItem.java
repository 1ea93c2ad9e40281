package com.service.cmsh.moudles.device.watermeter.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.device.watermeter.bean.WatermeterDTO;

public class WatermeterItem extends BaseItem<WatermeterDTO, WatermeterItem.CustomViewHolder> {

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
        holder.txt_info.setText("用户：" + StringUtil.parseStr2(mData.getUsername())
                + "\n地址：" + StringUtil.parseStr2(mData.getAddress())
                + "\n状态：" + StringUtil.parseStr2(mData.getStatus()));
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_info;

        public CustomViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_info = itemView.findViewById(R.id.txt_info);
        }
    }
}
