/*
 * Renders one feedback record, using the after-service row layout and its view holder, to show the
 * submitter, the status and a multi-line body; these rows have no click handling.
 */
package com.service.cmsh.moudles.user.advise.item;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.moudles.user.afterservice.item.AfterServiceItem.CustomViewHolder;
import com.service.cmsh.moudles.user.advise.bean.AdviseDTO;

import static com.service.cmsh.common.utils.StringUtil.parseStr2;

public class AdviseItem extends BaseItem<AdviseDTO, CustomViewHolder> {

    public AdviseItem(AdviseDTO data) {
        super(data);
    }

    @Override
    public int getLayout() {
        return R.layout.user_service_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_qq.setText(parseStr2(mData.getName()) + " " + parseStr2(mData.getPhone()));
        // Only a status of "1" shows 已处理; any other value shows 未处理.
        holder.txt_state.setText("1".equals(parseStr2(mData.getStatus())) ? "已处理" : "未处理");
        // The submit time, content and handling result are joined with newlines into one text
        // view.
        holder.rl_it2_txt.setText("提交时间：" + parseStr2(mData.getCreateTime()) + "\n内容：" + parseStr2(mData.getContent())
                + "\n处理结果：" + parseStr2(mData.getHandleDesc()));
    }
}
