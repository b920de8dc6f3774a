/*
 * Lists pre-deposit records for single customers, each row showing the customer name, balance,
 * paid money and agreement money of a BossShopPreDepositDataList. onBindViewHolder reads the row's
 * item from datas by position, addAll extends datas and redraws, and getData returns that list
 * typed for the screen.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.BossShopPreDeposit;

import java.util.List;

public class BossPreDepositsShopAdapter extends BaseListAdapter<BossPreDepositsShopAdapter.ViewHolder> {
    /**
     * The list is untyped; onBindViewHolder casts each element to BossShopPreDepositDataList, so
     * any other element type fails at bind time.
     */
    public BossPreDepositsShopAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getConvertViewLayoutResourceId() {
        return R.layout.item_boss_pre_deposits_layout;
    }

    /**
     * The rows as the list screen reads them (the tapped row by position).
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<BossShopPreDeposit.BossShopPreDepositDataList> getData() {
        return datas;
    }

    @Override
    public void addAll(List mList) {
        // A first call adopts the given list itself as datas; later calls need a non-null mList,
        // which goes straight to datas.addAll.
        if(datas==null) {
            datas= mList;
        }else {
            datas.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
        // Even positions use list_two_item and odd ones list_thr_item.
        if (position % 2 == 0) {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        BossShopPreDeposit.BossShopPreDepositDataList dataList= (BossShopPreDeposit.BossShopPreDepositDataList) datas.get(position);
        holder.tvName.setText(dataList.getCust_name());
        holder.tvNowMoney.setText(dataList.getBalance());
        holder.tvInMoney.setText(dataList.getMoney());
        holder.tvAgreementMoney.setText(dataList.getHdMoney());
    }

    @Override
    public ViewHolder onCreatViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the four labels; unlike the other pre-deposit row, it has no count field.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder{
        private TextView tvName,tvNowMoney,tvInMoney,tvAgreementMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName=(TextView)itemView.findViewById(R.id.tv_name);
            tvAgreementMoney=(TextView) itemView.findViewById(R.id.tv_agreement_money);
            tvInMoney=(TextView)itemView.findViewById(R.id.tv_income_money);
            tvNowMoney=(TextView)itemView.findViewById(R.id.tv_now_money);
        }
    }
}
