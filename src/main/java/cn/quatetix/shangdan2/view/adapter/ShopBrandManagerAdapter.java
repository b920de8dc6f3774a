/*
 * Shows a list of ShopBrand rows with name, sort value and added date, striping backgrounds by
 * position. Edit and delete taps are handed to the abstract editBrand and deleteBrand, which a
 * subclass supplies, with the position captured at bind time. setData replaces the list reference
 * and refreshes the whole list; getItemCount treats a null list as empty.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.ShopBrand;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的产品品牌管理适配器
 */
public abstract class ShopBrandManagerAdapter extends RecyclerView.Adapter<ShopBrandManagerAdapter.MyViewHolder> {

    /**
     * Public and replaced wholesale by setData; starts as an empty list so the adapter reports no
     * rows before data arrives.
     */
    public List<ShopBrand> mData = new ArrayList<>();
    private Context context;

    public void setData(List<ShopBrand> data){
        this.mData=data;
        notifyDataSetChanged();
    }

    public ShopBrandManagerAdapter(Context context) {
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName,tvSort,tvAddTime,tvEdit,tvDelete ;
        public MyViewHolder(View itemView) {
            super(itemView);
            llContent=(LinearLayout)itemView.findViewById(R.id.ll_content);
            tvName=(TextView)itemView.findViewById(R.id.tv_name);
            tvSort=(TextView)itemView.findViewById(R.id.tv_sort);
            tvAddTime=(TextView)itemView.findViewById(R.id.tv_time);
            tvEdit=(TextView)itemView.findViewById(R.id.tv_edit);
            tvDelete=(TextView)itemView.findViewById(R.id.tv_delete);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so layout params come from parent while
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_brand_manager_layout,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder mHolder, final int position) {
        // Even positions use list_two_item and odd ones list_thr_item; position 3, for example,
        // gets list_thr_item.
        if (position % 2 == 0) {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        final ShopBrand section=mData.get(position);

        if(mHolder.tvEdit.getTag() instanceof  android.view.View.OnClickListener){
            mHolder.tvEdit.setOnClickListener(null);
        }
        mHolder.tvName.setText(section.name);
        mHolder.tvSort.setText(section.sort);
        // add_time is taken as seconds: parsed to long and multiplied by 1000 to get milliseconds
        // before formatting with DAY_FORMAT_DATE, so 86400 becomes 86400000 ms.
        mHolder.tvAddTime.setText(TimeUtils.getTime(StringUtils.toLong(section.add_time) * 1000L, TimeUtils.DAY_FORMAT_DATE));
        View.OnClickListener tvEditClickListener=new View.OnClickListener(){

            @Override
            public void onClick(View v) {
               editBrand(position, section);

            }
        };
        mHolder.tvEdit.setOnClickListener(tvEditClickListener);
        // Keeping the listener in the tag lets the next bind of this recycled holder find it and
        // clear it before a new one is set.
        mHolder.tvEdit.setTag(tvEditClickListener);
        // A fresh listener replaces the old one each bind, so a tap reports the position of the
        // item currently bound.
        mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBrand(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
    /**
     * Invoked from the edit tap with the bound position and the ShopBrand shown in that row.
     */
    public abstract void editBrand(int position, ShopBrand shopBrand);
    public abstract void deleteBrand(int position);


}
