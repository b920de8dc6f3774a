/*
 * Shows departments as groups and their staff as children in an expandable list, with both kinds
 * of row built from the same layout and GroupHolder. setData swaps in the section list and
 * refreshes, and changeDataForPosition replaces one staff entry in place. The radio state is read
 * from each item's isChecked, so selection changes have to be written into the data and pushed
 * back through these methods.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;

import java.util.ArrayList;

public class AllotSalerAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Null until setData; the group count is then 0.
     */
    private ArrayList<PeopleInfosResult.Section> infos;


    public AllotSalerAdapter(Context context) {
        this.mContext = context;
    }
    public void setData(ArrayList<PeopleInfosResult.Section> infos){
        this.infos=infos;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return infos!=null?infos.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes infos is set; a null staff list reads as zero children.
        return infos.get(groupPosition).staff_list!=null?infos.get(groupPosition).staff_list.size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return infos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return infos.get(groupPosition).staff_list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id only means a place in
        // the current list.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
       final PeopleInfosResult.Section item= infos.get(groupPosition);
        GroupHolder viewHolder;
        if (convertView==null){
            // Inflated without a parent, the row takes no layout params from the list; the holder
            // is stored as the tag so recycled rows skip the id lookups.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_allot_saler_layout, null);
            viewHolder=new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (GroupHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(item.dep_name);
        viewHolder.rbCheck.setChecked(item.isChecked);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PeopleInfosResult.PeopleInfo item=infos.get(groupPosition).staff_list.get(childPosition);
        GroupHolder mHolder;
        if (convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_allot_saler_layout,null);
            mHolder=new GroupHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder= (GroupHolder) convertView.getTag();
        }

        mHolder.tvName.setText(item.staff_name);
        // Child rows hide the second radio button but keep its space; only rbCheck shows the staff
        // member's state.
        mHolder.rbCheck1.setVisibility(View.INVISIBLE);
        mHolder.rbCheck.setChecked(item.isChecked);
        return convertView;
    }
    public void changeDataForPosition(int groupPosition,int childPosition,PeopleInfosResult.PeopleInfo info){
        // Both positions must already exist; the old staff entry is replaced by this object.
        infos .get(groupPosition).staff_list.set(childPosition,info);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Shared by group and child rows; fields are filled by ButterKnife.inject from the view ids.
     */
    class GroupHolder{
        @InjectView(R.id.name)
        TextView tvName;
        @InjectView(R.id.checkBtn)
        RadioButton rbCheck;
        @InjectView(R.id.checkBtn1)
        RadioButton rbCheck1;
        GroupHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
