/*
 * Feeds an expandable list whose groups are department sections and whose children are the staff
 * in each section's staff_list. setData stores the list and refreshes, and the view methods then
 * read it by group and child position. Rows are recycled through holders kept in each row's tag.
 * Child rows show name, mobile, a role label and a sealed or unsealed status. Their edit and
 * action texts call the two abstract methods that a subclass supplies, and changeDataForPosition
 * swaps one staff entry in place and refreshes.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;

import java.util.ArrayList;

public abstract class PepoleManagerAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Null until setData. getGroupCount reports zero in that case, but the other lookups index
     * into it directly.
     */
    private ArrayList<PeopleInfosResult.Section> infos;
    public PepoleManagerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<PeopleInfosResult.Section> infos){
        this.infos = infos;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A section with a null staff_list counts as having no children, so the list asks for none
        // of its rows.
        return infos.get(groupPosition).staff_list!=null ? infos.get(groupPosition).staff_list.size():0;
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat from group to group and shift whenever the
        // data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PeopleInfosResult.Section item = infos.get(groupPosition);
        final GroupHolder viewHolder;
        // A null convertView gets a fresh row with a holder stored as its tag. A recycled one
        // reuses that tag, so the tag must be a GroupHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.goods_manager_one_item, null);
            viewHolder = new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupHolder) convertView.getTag();
        }

        viewHolder.tvBrandName.setText(item.dep_name);
        // The indicator follows the expanded state passed in on each call; for example, an open
        // group gets list_open.
        int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
        viewHolder.ivMore.setImageResource(i);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      final  PeopleInfosResult.PeopleInfo item = infos.get(groupPosition).staff_list.get(childPosition);
        ChildHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.peoples_list_item, null);
            mHolder = new ChildHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildHolder) convertView.getTag();
        }
        // Colors alternate by child index inside the group: indexes 0, 2 and 4 get list_thr_item,
        // while indexes 1 and 3 get list_two_item.
        if (childPosition % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }

        mHolder.tvName.setText(item.staff_name);
        mHolder.tvType.setText(getRoleName(item.role_id));
        mHolder.tvUser.setText(item.mobile);

        // Only the exact string "1" marks the member as sealed, shown in red with the statua1
        // action text. Any other value counts as unsealed, and a null is_close throws.
        if (item.is_close.equals("1")) {
            mHolder.tvStatus.setText("封存");
            mHolder.tvAction.setText(mContext.getResources().getText(R.string.statua1));
            mHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.cpb_red_dark));
        }else {
            mHolder.tvStatus.setText("未封存");
            mHolder.tvAction.setText(mContext.getResources().getText(R.string.statua));
            mHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.drawer_divider));
        }
        // New listeners are set on every bind, so a recycled row reports the positions it now
        // shows.
        mHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnItemEditClick(groupPosition,childPosition);
            }
        });
        mHolder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnItemActionClick(groupPosition,childPosition);
            }
        });
        return convertView;
    }

    /**
     * Both receive the group and child positions of the clicked row, and getPeopleInfo turns them
     * back into the staff entry.
     */
    public abstract void setOnItemEditClick(int groupPosition,int childPosition);
    public abstract void setOnItemActionClick(int groupPosition,int childPosition);

    public PeopleInfosResult.PeopleInfo getPeopleInfo(int groupPosition,int childPosition){
        // Returns null only when no data was set; a bad position still throws.
        return infos == null ? null :infos.get(groupPosition).staff_list.get(childPosition);
    }
    /**
     * The replacement goes into the same list object that setData stored, so the caller's list
     * changes too, and the refresh redraws the row.
     */
    public void changeDataForPosition(int groupPosition,int childPosition,PeopleInfosResult.PeopleInfo peopleInfo){
        PeopleInfosResult.Section section = infos.get(groupPosition);
        section.staff_list.set(childPosition,peopleInfo);
        notifyDataSetChanged();
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * role_id must parse as an integer or parseInt throws. Any value outside the four named role
     * constants falls to the default label.
     */
    private String getRoleName(String role_id){
        String s;
        switch (Integer.parseInt(role_id)){
            case IConst.USER_ROLE.BOSS:
                s = "老板";
                break;
            case IConst.USER_ROLE.DRIVER:
                s = "司机";
                break;
            case IConst.USER_ROLE.STOCKER:
                s = "库管";
                break;
            case IConst.USER_ROLE.INTERNAL:
                s = "内勤";
                break;
            default:
                s = "业务员";
        }
        return s;
    }

    /**
     * ButterKnife binds the annotated ids to the fields when the holder is created.
     */
    class GroupHolder {

        @InjectView(R.id.tv_brand_name)
        TextView tvBrandName;
        @InjectView(R.id.iv_more)
        ImageView ivMore;

        GroupHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class ChildHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_user)
        TextView tvUser;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_edit)
        TextView tvEdit;
        @InjectView(R.id.tv_action)
        TextView tvAction;

        ChildHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
