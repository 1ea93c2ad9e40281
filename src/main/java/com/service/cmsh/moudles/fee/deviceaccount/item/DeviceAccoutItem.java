/*
 * Shows one DeviceAccoutDTO as a recycler row, with its serieNo as text and its accountMoney
 * formatted with two decimals. When the row is bound, the row root gets this item as its click
 * listener and its list position as a string tag. A click then reads that tag back and forwards
 * EVENT_TYPE1, the DTO, the view and the position to the ItemEvent given at construction.
 */
package com.service.cmsh.moudles.fee.deviceaccount.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.DoubleUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.fee.deviceaccount.bean.DeviceAccoutDTO;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class DeviceAccoutItem extends BaseItem<DeviceAccoutDTO, DeviceAccoutItem.CustomViewHolder> implements View.OnClickListener {

    public static final int EVENT_TYPE1 = 10001;
    public static final int EVENT_TYPE2 = 10002;
    /**
     * 事件回调接口
     */
    private ItemEvent itemEvent;

    ImageOptions imageOptions;

    public DeviceAccoutItem(DeviceAccoutDTO dataBean) {
        super(dataBean);
    }

    /**
     * Only this constructor sets itemEvent; items built with the other one ignore clicks.
     */
    public DeviceAccoutItem(DeviceAccoutDTO dataBean, ItemEvent listener) {
        super(dataBean);
        this.itemEvent = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.fee_deviceaccout_recview_item;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_qq.setText(StringUtil.parseStr2(mData.getSerieNo()));
        // accountMoney must be set before binding, since doubleValue is called on it directly.
        holder.txt_money.setText(DoubleUtil.parseDouble2(mData.getAccountMoney().doubleValue(), 2));
        holder.rl_item_root.setOnClickListener(this);
        // The position is stored as a String because onClick parses it back with Integer.parseInt;
        // it is the position at bind time.
        holder.rl_item_root.setTag(String.valueOf(position));
    }

    @Override
    public void onClick(View view) {
        if (itemEvent != null) {
            itemEvent.event(EVENT_TYPE1, mData, view, Integer.parseInt((String) view.getTag()));
        }
    }

    /**
     * Looks up the root layout and both text views once per inflated row so bindData can reuse
     * them.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_root;
        TextView txt_qq;
        TextView txt_money;

        public CustomViewHolder(View itemView) {
            super(itemView);

            rl_item_root = itemView.findViewById(R.id.rl_item_root);
            txt_qq = itemView.findViewById(R.id.txt_qq);
            txt_money = itemView.findViewById(R.id.txt_money);
        }
    }

    /**
     * Builds 80dp square, non-circular, center-cropped image options and stores them in
     * imageOptions.
     */
    private void initImageOptions() {
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(80), DensityUtil.dip2px(80))
                .setCircular(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
    }


}
