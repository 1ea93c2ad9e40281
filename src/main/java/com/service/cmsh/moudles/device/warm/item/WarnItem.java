/*
 * Warning list row using the shared device_recview_item layout. The title is the warning name, and
 * the body shows device type with serial number, the content and the time. A tap on the row
 * reports code 10001 with the record and position.
 */
package com.service.cmsh.moudles.device.warm.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.device.warm.bean.WarnDTO;

/**
 * 设备告警列表项：点击本行10001
 */
public class WarnItem extends BaseItem<WarnDTO, WarnItem.CustomViewHolder> {
    private ItemEvent itemEvent;

    public WarnItem(WarnDTO data, ItemEvent itemEvent) {
        super(data);
        this.itemEvent = itemEvent;
    }

    @Override
    public int getLayout() {
        return R.layout.device_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_title.setText(StringUtil.parseStr2(mData.getWarnName()));
        // Lines are joined with newlines. A missing value prints as empty text, so a missing
        // serial leaves the text after the colon blank.
        holder.txt_info.setText(StringUtil.parseStr2(mData.getDeviceType()) + "：" + StringUtil.parseStr2(mData.getSerieNo())
                + "\n" + StringUtil.parseStr2(mData.getWarnContent())
                + "\n" + StringUtil.parseStr2(mData.getWarnTime()));
        holder.itemView.setOnClickListener(v -> itemEvent.event(10001, mData, v, position));
    }

    /**
     * The class and its fields are public because WatermeterItem reuses this holder for the same
     * layout.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_info;

        public CustomViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_info = itemView.findViewById(R.id.txt_info);
        }
    }
}
