/*
 * Same data handling as BaseListAdapter, but rows come from the swipe library's split:
 * generateView inflates a row and stores its holder in the tag, and fillValues binds data into a
 * new or reused row. Subclasses supply the row layout, the holder and the binding, and the
 * mutators refresh the list after each change.
 */
package cn.quatetix.shangdan2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 可侧滑删除的列表适配器基类 (基于 swipelayout 的 BaseSwipeAdapter), 用法同 BaseListAdapter;
 * 子类另给出条目里 SwipeLayout 的 id (getSwipeLayoutResourceId)。
 */
public abstract class BaseSwipeListAdapter<VH extends BaseSwipeListAdapter.ViewHolder> extends BaseSwipeAdapter {

    protected Context context;
    protected List datas;
    protected LayoutInflater inflater;

    public BaseSwipeListAdapter(Context context, List datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getConvertViewLayoutResourceId();

    public abstract VH onCreatViewHolder(View view);

    public abstract void onBindViewHolder(VH holder, View convertview, int position);

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = inflater.inflate(getConvertViewLayoutResourceId(), parent, false);
        // The holder is attached right after inflation so that fillValues can fetch it from the
        // tag.
        view.setTag(onCreatViewHolder(view));
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fillValues(int position, View convertView) {
        // The tag always comes from generateView, so the cast to VH holds for rows this adapter
        // built.
        onBindViewHolder((VH) convertView.getTag(), convertView, position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    public List getData() {
        return datas;
    }

    public void setData(List list) {
        // The adapter keeps the caller's list itself, without copying it.
        this.datas = list;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void changeData(List list) {
        // The current list is cleared in place before the new items are added, and it is created
        // first if still null.
        if (datas == null) {
            datas = new ArrayList();
        } else {
            datas.clear();
        }
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addAll(List list) {
        // The list is created lazily so that appending works before any data was set.
        if (datas == null) {
            datas = new ArrayList();
        }
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (datas != null) {
            // Emptied in place, so the list given to setData is emptied as well.
            datas.clear();
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Injects the subclass's annotated views from the row.
            ButterKnife.inject(this, itemView);
        }
    }
}
