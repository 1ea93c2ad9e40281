/*
 * Water purifier list row. bindData fills the title and a three-line summary from ClearDTO. Row,
 * edit and monitor clicks go to the shared ItemEvent with codes 10001, 10002 and 10003, together
 * with the record, the clicked view and the position.
 */
package com.service.cmsh.moudles.device.clear.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.device.clear.bean.ClearDTO;

/**
 * 净水器列表项：点击本行10001，编辑10002，实时数据10003
 */
public class ClearItem extends BaseItem<ClearDTO, ClearItem.CustomViewHolder> {
    private ItemEvent itemEvent;

    public ClearItem(ClearDTO data, ItemEvent itemEvent) {
        super(data);
        this.itemEvent = itemEvent;
    }

    @Override
    public int getLayout() {
        return R.layout.device_clear_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        // parseStr2 shows missing values as empty text rather than "null".
        holder.txt_title.setText("编号：" + StringUtil.parseStr2(mData.getSerieNo()));
        holder.txt_info.setText("品牌：" + StringUtil.parseStr2(mData.getBrand())
                + "\n地址：" + StringUtil.parseStr2(mData.getAddress())
                + "\n状态：" + StringUtil.parseStr2(mData.getStatus()));
        // Listeners are reset on every bind, so a recycled holder always reports the record and
        // position it was bound to last.
        holder.itemView.setOnClickListener(v -> itemEvent.event(10001, mData, v, position));
        holder.btn_edit.setOnClickListener(v -> itemEvent.event(10002, mData, v, position));
        holder.btn_monitor.setOnClickListener(v -> itemEvent.event(10003, mData, v, position));
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_info;
        View btn_edit, btn_monitor;

        /**
         * Looks up the four views once, when the holder is created; bindData only sets text and
         * listeners.
         */
        public CustomViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_info = itemView.findViewById(R.id.txt_info);
            btn_edit = itemView.findViewById(R.id.btn_edit);
            btn_monitor = itemView.findViewById(R.id.btn_monitor);
        }
    }
}
