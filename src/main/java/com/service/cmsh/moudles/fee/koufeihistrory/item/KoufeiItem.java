/*
 * Binds one deduction record to a list row and reports taps on that row. bindData fills the
 * holder's text views from the record and stores the row position as a string tag on the root
 * layout. onClick reads that tag back and passes the event type, the record, the tapped view and
 * the position to the listener given at construction.
 */
package com.service.cmsh.moudles.fee.koufeihistrory.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.fee.koufeihistrory.bean.KoufeiHistroryDTO;

/**
 * 扣费记录列表项，点击发出EVENT_TYPE1
 */
public class KoufeiItem extends BaseItem<KoufeiHistroryDTO, KoufeiItem.CustomViewHolder> implements View.OnClickListener {

	/**
	 * The event code sent to the listener when a row is tapped.
	 */
	public static final int EVENT_TYPE1 = 10001;

	/**
	 * May be null, in which case taps on the row do nothing.
	 */
	private ItemEvent itemEvent;

	public KoufeiItem(KoufeiHistroryDTO data, ItemEvent itemEvent) {
		super(data);
		this.itemEvent = itemEvent;
	}

	@Override
	public int getLayout() {
		return R.layout.fee_koufeihistory_recview_item;
	}

	@Override
	public void bindData(CustomViewHolder holder, int position) {
		holder.txt_qq.setText(StringUtil.parseStr2(mData.getSerieNo()));
		// The total cost is shown with a yuan sign in front.
		holder.rl_it22_txt.setText("¥" + StringUtil.parseStr2(mData.getTotalcost()));
		holder.rl_it2_txt.setText(StringUtil.parseStr2(mData.getUserName()));
		// The start and end times share one line, joined by 至.
		holder.rl_it3_txt.setText(StringUtil.parseStr2(mData.getStartTime()) + " 至 " + StringUtil.parseStr2(mData.getEndTime()));
		holder.rl_it4_txt.setText(mData.getDanjia());
		holder.rl_it5_txt.setText(mData.getTotalUseVlaue());
		holder.rl_item_root.setOnClickListener(this);
		// The position is stored as a String because onClick casts the tag to String and parses it
		// back with Integer.parseInt; a tag of any other type would make that cast fail.
		holder.rl_item_root.setTag(String.valueOf(position));
	}

	@Override
	public void onClick(View v) {
		if (itemEvent != null) {
			itemEvent.event(EVENT_TYPE1, mData, v, Integer.parseInt((String) v.getTag()));
		}
	}

	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rl_item_root;
		TextView txt_qq;
		TextView rl_it22_txt;
		TextView rl_it2_txt;
		TextView rl_it3_txt;
		TextView rl_it4_txt;
		TextView rl_it5_txt;

		public CustomViewHolder(View itemView) {
			super(itemView);
			rl_item_root = itemView.findViewById(R.id.rl_item_root);
			txt_qq = itemView.findViewById(R.id.txt_qq);
			rl_it22_txt = itemView.findViewById(R.id.rl_it22_txt);
			rl_it2_txt = itemView.findViewById(R.id.rl_it2_txt);
			rl_it3_txt = itemView.findViewById(R.id.rl_it3_txt);
			rl_it4_txt = itemView.findViewById(R.id.rl_it4_txt);
			rl_it5_txt = itemView.findViewById(R.id.rl_it5_txt);
		}
	}
}
