/*
 * Renders one PayHistroryDTO as a row in a RecyclerView list built on BaseItem. getLayout names
 * the row layout, CustomViewHolder looks up its views once, and bindData copies the DTO fields
 * into them, turning the payment-type and trade-state codes into Chinese labels. bindData also
 * makes the item the row's click listener and stores the adapter position as a String tag. onClick
 * parses that tag back and forwards it with the DTO to the ItemEvent callback under EVENT_TYPE1.
 */
package com.service.cmsh.moudles.fee.payhistory.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.fee.payhistory.bean.PayHistroryDTO;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class PayItem extends BaseItem<PayHistroryDTO, PayItem.CustomViewHolder> implements View.OnClickListener {

    public static final int EVENT_TYPE1 = 10001;
    public static final int EVENT_TYPE2 = 10002;


    ImageOptions imageOptions;

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and onClick does nothing.
     */
    private ItemEvent itemEvent;

    public PayItem(PayHistroryDTO data) {
        super(data);
    }

    public PayItem(PayHistroryDTO data, ItemEvent itemEvent) {
        super(data);
        this.itemEvent = itemEvent;

    }

    private void initImageOptions() {
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(80), DensityUtil.dip2px(80))
                .setCircular(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_qq.setText("" + mData.getUserName());
        // doubleValue drops the BigDecimal scale, so a fee of 12.50 shows as ¥12.5.
        holder.rl_it22_txt.setText("¥" + mData.getTotalFee().doubleValue());
        //订单状态：1、下单；2、待支付；3、已取消；4、完成；5、删除
        holder.txt_state.setText(tans(mData.getTradeState()));

        holder.rl_it2_txt.setText(StringUtil.parseStr2(mData.getOutTradeNo()));
        holder.rl_it3_txt.setText(StringUtil.parseStr2(mData.getDeviceSerino()));
        holder.rl_it4_txt.setText(StringUtil.parseStr2(mData.getDeviceName()));
        holder.rl_it5_txt.setText(StringUtil.parseStr2(mData.getCreatTime()));
        holder.rl_it6_txt.setText(StringUtil.parseStr2(mData.getPayTime()));
        holder.rl_it7_txt.setText(transPaytype(mData.getPayType()));

        holder.rl_item_root.setOnClickListener(this);
        // Stored as a String because onClick reads it back with a String cast and
        // Integer.parseInt. The tag is reset on every bind, so a recycled view reports its current
        // position.
        holder.rl_item_root.setTag(String.valueOf(position));

    }

    /**
     * Maps codes 0, 1 and 2 to the three labels listed in the DTO's payType comment; any other
     * number yields an empty string.
     */
    private String transPaytype(Integer payType) {
        if (payType == 0) {
            return "现金";
        } else if (payType == 1) {
            return "微信";

        } else if (payType == 2) {
            return "支付宝";
        } else {
            return "";
        }
    }

    /**
     * Trims first, so " 4 " matches "4" and shows 已完成. Any code outside 1 to 5, including an empty
     * one, falls through to the same cancelled label as code 3.
     */
    private String tans(String tradeState) {
        tradeState = tradeState.trim();
        if (tradeState.equals("1")) {
            return "下单";
        } else if (tradeState.equals("2")) {
            return "待支付";

        } else if (tradeState.equals("3")) {
            return "已取消";

        } else if (tradeState.equals("4")) {
            return "已完成";

        } else if (tradeState.equals("5")) {
            return "已删除";

        } else {
            return "已取消";
        }
    }

    @Override
    public void onClick(View v) {
        if (this.itemEvent != null) {
            // Takes the position from the tag set in bindData rather than from the holder.
            this.itemEvent.event(EVENT_TYPE1, mData, v, Integer.parseInt((String) v.getTag()));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fee_payhistory_recview_item;
    }

    /**
     * Looks up each view once at creation so that bindData can reuse the references on every
     * rebind.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_root;
        TextView txt_qq;
        TextView rl_it22_txt;
        TextView txt_state;
        TextView rl_it2_txt;
        TextView rl_it3_txt;
        TextView rl_it4_txt;
        TextView rl_it5_txt;
        TextView rl_it6_txt;
        TextView rl_it7_txt;

        public CustomViewHolder(View itemView) {
            super(itemView);
            rl_item_root = itemView.findViewById(R.id.rl_item_root);
            txt_qq = itemView.findViewById(R.id.txt_qq);
            rl_it22_txt = itemView.findViewById(R.id.rl_it22_txt);
            txt_state = itemView.findViewById(R.id.txt_state);
            rl_it2_txt = itemView.findViewById(R.id.rl_it2_txt);
            rl_it3_txt = itemView.findViewById(R.id.rl_it3_txt);
            rl_it4_txt = itemView.findViewById(R.id.rl_it4_txt);
            rl_it5_txt = itemView.findViewById(R.id.rl_it5_txt);
            rl_it6_txt = itemView.findViewById(R.id.rl_it6_txt);
            rl_it7_txt = itemView.findViewById(R.id.rl_it7_txt);
        }
    }
}
