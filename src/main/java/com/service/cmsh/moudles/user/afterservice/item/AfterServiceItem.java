/*
 * Binds one after-service request to a list row and passes taps on the row to the listener given
 * at construction. Its nested view holder is reused by AdviseItem.
 */
package com.service.cmsh.moudles.user.afterservice.item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;

import static com.service.cmsh.common.utils.StringUtil.parseStr2;

public class AfterServiceItem extends BaseItem<AfterServiceDTO, AfterServiceItem.CustomViewHolder> {

    /**
     * The event code sent with each tap; KoufeiItem uses the same number.
     */
    public static final int EVENT_TYPE1 = 10001;

    private ItemEvent itemEvent;

    public AfterServiceItem(AfterServiceDTO data, ItemEvent itemEvent) {
        super(data);
        this.itemEvent = itemEvent;
    }

    @Override
    public int getLayout() {
        return R.layout.user_service_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_qq.setText(parseStr2(mData.getPhoneOrQq()));
        // A status of "1" shows 已处理, and any other value shows 未处理.
        holder.txt_state.setText("1".equals(parseStr2(mData.getStatus())) ? "已处理" : "未处理");
        holder.rl_it2_txt.setText("编号：" + parseStr2(mData.getId()) + "\n提交时间：" + parseStr2(mData.getCreateTime())
                + "\n问题描述：" + parseStr2(mData.getContent()));
        // The listener is replaced on every bind and captures that bind's position, so a recycled
        // row reports the position it was last bound to.
        holder.itemView.setOnClickListener(v -> itemEvent.event(EVENT_TYPE1, mData, v, position));
    }

    /**
     * 报装、反馈列表项共用
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, so that item classes in other packages can bind the same three views.
         */
        public TextView txt_qq, txt_state, rl_it2_txt;

        public CustomViewHolder(View itemView) {
            super(itemView);
            txt_qq = itemView.findViewById(R.id.txt_qq);
            txt_state = itemView.findViewById(R.id.txt_state);
            rl_it2_txt = itemView.findViewById(R.id.rl_it2_txt);
        }
    }
}
