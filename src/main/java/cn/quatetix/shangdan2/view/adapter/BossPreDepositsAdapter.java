/*
 * Lists pre-deposit totals, each row showing a name, shop count, current balance, paid-in total
 * and agreement total from a BossPreDepositDataList. onBindViewHolder fills a row holder from
 * datas by position, addAll extends datas and redraws, and getData hands the same list out typed.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.BossPreDeposit;

import java.util.ArrayList;
import java.util.List;

public class BossPreDepositsAdapter extends BaseListAdapter<BossPreDepositsAdapter.ViewHolder> {
    public BossPreDepositsAdapter(Context context, ArrayList<BossPreDeposit.BossPreDepositDataList> dataLists) {
        super(context, dataLists);
    }

    @Override
    public int getConvertViewLayoutResourceId() {
        return R.layout.item_boss_pre_deposits_shop_layout;
    }

    /**
     * The rows as the list screen reads them (the tapped row by position).
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<BossPreDeposit.BossPreDepositDataList> getData() {
        return datas;
    }

    @Override
    public void addAll(List mList) {
        // With no list yet, the given list itself becomes datas; after that, mList must not be
        // null, since it goes straight to datas.addAll.
        if(datas==null) {
            datas= mList;
        }else {
            datas.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
        // Even rows get list_two_item and odd rows list_thr_item; for example, row 3 gets thr.
        if (position % 2 == 0) {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        BossPreDeposit.BossPreDepositDataList dataList= (BossPreDeposit.BossPreDepositDataList) datas.get(position);
        holder.tvName.setText(dataList.getName());
        // Concatenating with an empty string turns the count into a String whatever its type, so
        // the text overload of setText is used.
        holder.tvNum.setText(dataList.getShop_count()+"");
        holder.tvNowMoney.setText(dataList.getCurrent_balance());
        holder.tvInMoney.setText(dataList.getPay_total());
        holder.tvAgreementMoney.setText(dataList.getHd_total());
    }

    @Override
    public ViewHolder onCreatViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up the five labels once per inflated row.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder{
        private TextView tvName,tvNum,tvNowMoney,tvInMoney,tvAgreementMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName=(TextView)itemView.findViewById(R.id.tv_name);
            tvNum=(TextView)itemView.findViewById(R.id.tv_num);
            tvAgreementMoney=(TextView) itemView.findViewById(R.id.tv_agreement_money);
            tvInMoney=(TextView)itemView.findViewById(R.id.tv_income_money);
            tvNowMoney=(TextView)itemView.findViewById(R.id.tv_now_money);
        }
    }
}
