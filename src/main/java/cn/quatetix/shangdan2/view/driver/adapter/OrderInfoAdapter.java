/*
 * Shows the goods of one order in rows with an editable quantity, writing edits back into the
 * NDInfoBean.GoodsBean items. setData sets the list, the return flag and an order type that
 * decides whether quantities can be edited. getView labels and stripes each row, tags the quantity
 * field with its item, and swaps in a fresh TextWatcher before setting the text. Each field
 * therefore has one watcher, which updates number and allPrice on the item the field currently
 * shows. The holder finds its views with findViewById and keeps the watcher so it can be removed
 * on reuse.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends BaseAdapter {

    private List<NDInfoBean.GoodsBean> mData = new ArrayList<>();
    private Context mContext;
    private boolean isTui=false;
    int[] color= SDApp.color;
    /**
     * Types "3" and "4" lock the quantity field, while null unlocks it. Any other value leaves the
     * field as the recycled row last set it.
     */
    private String mOrderType="";

    public OrderInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * All three values are replaced together, then the list redraws.
     */
    public void setData(List<NDInfoBean.GoodsBean> data,boolean isTui,String type) {
        mData = data;
        this.isTui=isTui;
        mOrderType=type;
        notifyDataSetChanged();
    }

    public List<NDInfoBean.GoodsBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NDInfoBean.GoodsBean item=mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike the summary adapter, is_change_in only maps 1 to "调入" and 0 to "调出". Any other
        // value leaves the label empty.
        String strType="";
        if (isTui) {
            strType="退";
        } else {
            if (item.getCuxiaotype()!=null){
                switch (item.getCuxiaotype()){
                    case "0":
                        strType="促";
                        break;
                    case "1":
                        strType="售";
                        break;
                }
            } else {
                switch (item.getIs_change_in()){
                    case 1:
                        strType="调入";
                        break;
                    case 0:
                        strType="调出";
                        break;
                }
            }
        }
        holder.llContent.setBackgroundColor(color[position%2]);
        holder.tvGoodsName.setText(item.getGoods_name());
        holder.tvType.setText(strType);
        holder.tvPrice.setText(item.getGoods_price());
        holder.tvUnit.setText(item.getUnit_name());
        if (mOrderType==null){
            holder.etNumber.setFocusable(true);
        }else if (mOrderType.equals("3")||mOrderType.equals("4")){
            holder.etNumber.setFocusable(false);
        }
        // The watcher reads this tag rather than a captured item, so edits land on whichever item
        // the recycled field now shows.
        holder.etNumber.setTag(item);
        final ViewHolder holder1 = holder;
        // The old watcher must be dropped first. Otherwise watchers pile up on a reused field and
        // each one rewrites the item on every keystroke.
        if (holder.watcher != null) {
            holder.etNumber.removeTextChangedListener(holder.watcher);
        }
        // Writes the edited quantity and total price back to the item tagged on the field
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field puts "0" back and moves the cursor to the end. That setText
                // runs this watcher again with "0".
                if (s.length() == 0) {
                    holder1.etNumber.setText("0");
                    holder1.etNumber.setSelection(holder1.etNumber.getText().toString().length());
                } else if (s.length() > 1) {
                }
                NDInfoBean.GoodsBean bean= (NDInfoBean.GoodsBean) holder1.etNumber.getTag();
                if (s.length() > 0) {
                    bean.setNumber(s.toString());
                    // The line total is the integer quantity times the price, passed as text to
                    // DoubleUtil.cutDoubleNumber. For example, "3" and price "2.5" give "7.5"
                    // before that call.
                    bean.setAllPrice(DoubleUtil.cutDoubleNumber(""+StringUtils.toInt(s)* StringUtils.toDouble(bean.getGoods_price())));
                } else {
                    bean.setNumber("0");
                    bean.setAllPrice("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is attached before the text is set, so the setText below also runs it.
        holder.etNumber.addTextChangedListener(holder.watcher);
        // Because the watcher is attached, every bind rewrites number and recomputes allPrice for
        // the item from its current number and price.
        holder.etNumber.setText(item.getNumber());

        return convertView;
    }

    /**
     * watcher holds the listener now attached to etNumber so the next bind can remove it.
     */
    class ViewHolder {
        TextView tvGoodsName;
        TextView tvType;
        EditText etNumber;
        TextView tvPrice;
        TextView tvUnit;
        LinearLayout llContent;
        TextWatcher watcher;

        public ViewHolder(View view) {
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            etNumber = (EditText) view.findViewById(R.id.et_number);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvUnit = (TextView) view.findViewById(R.id.tv_unit);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }

    public interface OnNumberModifyListener {
        void modifyNumber(boolean isAdd);
    }




}
