/*
 * Holds an untyped data list and inflates a row only when the ListView offers no recycled view.
 * The subclass's ViewHolder is kept in the row's tag so it is reused. Every call binds the row at
 * that position again. Mutators either swap in the caller's list or change the current list in
 * place, and each ends with notifyDataSetChanged().
 */
package cn.quatetix.shangdan2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * ListView 适配器基类: 子类给出条目布局 (getConvertViewLayoutResourceId), 建 ViewHolder
 * (onCreatViewHolder), 并在 onBindViewHolder 里填数据。datas 是原始 List, 子类按自己的类型强转。
 */
public abstract class BaseListAdapter<VH extends BaseListAdapter.ViewHolder> extends BaseAdapter {

    protected Context context;
    /**
     * May be null; getCount() then reports 0 and the mutators create a list on demand.
     */
    protected List datas;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getConvertViewLayoutResourceId();

    public abstract VH onCreatViewHolder(View view);

    public abstract void onBindViewHolder(VH holder, View convertview, int position);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when rows are inserted or
        // removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A new row is inflated only when no recycled view is offered; its holder rides in the
        // view's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(getConvertViewLayoutResourceId(), parent, false);
            holder = onCreatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view always comes from this adapter's own getView, so its tag holds a VH.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for fresh and recycled rows alike, so onBindViewHolder must overwrite every
        // field it shows.
        onBindViewHolder(holder, convertView, position);
        return convertView;
    }

    public List getData() {
        return datas;
    }

    /**
     * 换成新的数据列表 (直接采用传入的 list) 并刷新。
     */
    public void setData(List list) {
        // The adapter keeps the caller's list itself, so later changes to that list show up here
        // after the next refresh.
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * 用传入的数据替换当前内容并刷新。
     */
    @SuppressWarnings("unchecked")
    public void changeData(List list) {
        // The copy is taken before clearing, so passing in the adapter's own list (for example
        // from getData()) does not empty it.
        List copy = list == null ? null : new ArrayList(list);
        if (datas == null) {
            datas = new ArrayList();
        } else {
            datas.clear();
        }
        if (copy != null) {
            datas.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据 (分页加载) 并刷新。
     */
    @SuppressWarnings("unchecked")
    public void addAll(List list) {
        // A list is created on first use, so paging can start from a null list.
        if (datas == null) {
            datas = new ArrayList();
        }
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一条数据并刷新。
     */
    @SuppressWarnings("unchecked")
    public void add(Object item) {
        if (datas == null) {
            datas = new ArrayList();
        }
        datas.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        if (datas != null) {
            // This clears the current list object in place, so a list handed in through setData is
            // emptied too.
            datas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 条目控件持有者; 构造时用 ButterKnife 注入子类里 @InjectView 的控件。
     */
    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // ButterKnife fills the subclass's @InjectView fields, which is why subclasses only
            // declare them and call super.
            ButterKnife.inject(this, itemView);
        }
    }
}
