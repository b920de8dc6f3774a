/*
 * Lets the user choose which staff are assigned to one sales area (type 1) or one stock (any other
 * type), passed in as JSON in the intent. On start it sends two requests at the same time: one for
 * the full staff list grouped into sections, and one for the people already assigned. Whichever
 * returns second pre-checks those people through setSdaffChecked. Group and child clicks flip
 * isChecked flags on the section and person objects. Saving an area sends one add or delete
 * request per changed person, chained one after another; saving a stock sends every checked id in
 * a single request.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.AreaSdaff;
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;
import cn.quatetix.shangdan2.bean.boss.SalesArea;
import cn.quatetix.shangdan2.bean.boss.Stock;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.AreaStaffResultResp;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.net.response.StockSdaffResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.AllotSalerAdapter;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;

/**
 * lvSaler and tvName are assigned by the generated injector, not by code in this class.
 */
public class BossAllotSalersActivity extends BaseActivity {

    @InjectView(R.id.lv_saler)
    ExpandableListView lvSaler;
    @InjectView(R.id.tv_name)
    TextView tvName;
    /**
     * Read from the intent with 1 as default; 1 selects the area branch everywhere below and any
     * other value selects the stock branch.
     */
    private int type;
    /**
     * Stays null until the staff request succeeds, and save() does nothing while it is null, so
     * pressing save early sends nothing.
     */
    private ArrayList<PeopleInfosResult.Section> data;
    AllotSalerAdapter adapter;
    /**
     * Id of the area or stock being edited, taken from the intent data and sent with every request
     * this screen makes.
     */
    private String id;
    /**
     * isGetSdaff is a two-party latch: whichever of the staff list and the assignment request
     * finishes first only sets it, and the second one calls setSdaffChecked. Both callbacks run on
     * the main thread, so no locking is involved. If either request fails or returns a code other
     * than 1, the boxes are never pre-set; a failed assignment fetch also closes the screen.
     */
    private boolean isGetSdaff, isSetSdaff;
    //仓库已分配的业务员id
    private ArrayList<String> sdaffIds;
    //已分配的业务员数据
    private ArrayList<AreaSdaff> sdaffs;
    //分配失败的业务员
    private StringBuffer sbf = new StringBuffer();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_allot_saler_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("分配业务员");
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            SalesArea salesArea = JsonUtil.fromJson(getIntent().getStringExtra("data"), SalesArea.class);
            id = salesArea.id;
            tvName.setText("区域：" + salesArea.name);
            // The assigned-staff request for an area; its reply goes to callBack.
            NetApi.getSalesAreaPeopleList(id, callBack);
        } else {
            Stock stock = JsonUtil.fromJson(getIntent().getStringExtra("data"), Stock.class);
            id = stock.id;
            tvName.setText("仓库：" + stock.name);
            // The assigned-staff request for a stock; its reply goes to stockCallBack, whose data
            // is a list of plain id strings.
            NetApi.getStockStaff(id, stockCallBack);
        }
        adapter = new AllotSalerAdapter(context);
        // The list shows the wrapper from the fgelv library, while group lookups and refreshes go
        // through adapter itself.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        lvSaler.setAdapter(wrapperAdapter);
        // Runs at the same time as the request above; whichever finishes last calls
        // setSdaffChecked.
        getData();
        lvSaler.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Group 0 is the "全部" section added by getData. Toggling it gives every other
                // section and every person in them its new state. For example, if it goes from
                // unchecked to checked, everyone on the screen becomes checked.
                final PeopleInfosResult.Section section = (PeopleInfosResult.Section) adapter.getGroup(groupPosition);
                section.isChecked = !section.isChecked;
                if (groupPosition == 0) {
                    PeopleInfosResult.Section mSection;
                    for (int i = 1; i < adapter.getGroupCount(); i++) {
                        mSection = (PeopleInfosResult.Section) adapter.getGroup(i);
                        mSection.isChecked = section.isChecked;
                        ArrayList<PeopleInfosResult.PeopleInfo> list = mSection.staff_list;
                        if (list != null) {
                            for (PeopleInfosResult.PeopleInfo peopleInfo : list) {
                                peopleInfo.isChecked = section.isChecked;
                            }
                        }
                    }
                } else {
                    // A normal section passes its new state to each of its own people only.
                    ArrayList<PeopleInfosResult.PeopleInfo> list = section.staff_list;
                    if (list != null) {
                        for (PeopleInfosResult.PeopleInfo peopleInfo : list) {
                            peopleInfo.isChecked = section.isChecked;
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                // Returning true consumes the click, so the list does not collapse or expand the
                // group; groups stay expanded as getData left them.
                return true;
            }
        });
        lvSaler.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                PeopleInfosResult.Section section = (PeopleInfosResult.Section) adapter.getGroup(groupPosition);
                // Toggles only this person; the section's own flag is left unchanged.
                PeopleInfosResult.PeopleInfo info = section.staff_list.get(childPosition);
                info.isChecked = !info.isChecked;
                adapter.notifyDataSetChanged();
                // Returning false leaves the list's default child-click handling in place.
                return false;
            }
        });
    }

    /**
     * Used only for type 1. It stores the area's AreaSdaff records, whose staff_id values
     * setSdaffChecked matches against the staff list.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            AreaStaffResultResp result = JsonUtil.fromJson(responseInfo.result, AreaStaffResultResp.class);
            if (result.code == 1) {
                sdaffs = result.data;
                if (isGetSdaff) {
                    setSdaffChecked();
                } else {
                    isGetSdaff = true;
                }
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
            finish();
        }
    };
    /**
     * Used for stocks. Here result.data holds bare staff id strings rather than records, which is
     * why setSdaffChecked has a separate branch for them.
     */
    RequestCallBack<String> stockCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            StockSdaffResultResp result = JsonUtil.fromJson(responseInfo.result, StockSdaffResultResp.class);
            if (result.code == 1) {
                sdaffIds = result.data;
                if (isGetSdaff) {
                    setSdaffChecked();
                } else {
                    isGetSdaff = true;
                }
            } else {
                showToast("获取已分配业务员失败");
                finish();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
            finish();
        }
    };

    /**
     * Marks the people who are already assigned. Each match gets both isChecked and oldChecked;
     * oldChecked is the baseline save() compares against to find changes. Matched entries are
     * removed so they are not compared again, and the section loop stops once none are left.
     * Example: assigned [a, b] against sections [全部 (null list), X(a), Y(c, b)]: 全部 is skipped, a
     * is found in X leaving [b], c misses and b is found in Y, and the loop then stops.
     */
    private void setSdaffChecked() {
        if (type == 1) {
            if (sdaffs != null && sdaffs.size() > 0) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (sdaffs.size() <= 0) {
                        break;
                    }
                    PeopleInfosResult.Section mSection = (PeopleInfosResult.Section) adapter.getGroup(i);
                    ArrayList<PeopleInfosResult.PeopleInfo> list = mSection.staff_list;
                    if (list != null) {
                        for (PeopleInfosResult.PeopleInfo peopleInfo : list) {
                            for (AreaSdaff sdaff : sdaffs) {
                                if (sdaff.staff_id.equals(peopleInfo.staff_id)) {
                                    peopleInfo.isChecked = true;
                                    peopleInfo.oldChecked = true;
                                    // The removal is followed at once by break, so the for-each
                                    // never advances its iterator after the list changes, and no
                                    // ConcurrentModificationException is thrown.
                                    sdaffs.remove(sdaff);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // When nothing is assigned (null or empty), every section and person is checked
                // instead, but oldChecked stays false, so an area save treats all of them as
                // additions.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    PeopleInfosResult.Section mSection = (PeopleInfosResult.Section) adapter.getGroup(i);
                    mSection.isChecked = true;
                    ArrayList<PeopleInfosResult.PeopleInfo> list = mSection.staff_list;
                    if (list != null) {
                        for (PeopleInfosResult.PeopleInfo peopleInfo : list) {
                            peopleInfo.isChecked = true;
                        }
                    }
                }
            }
        } else {
            // Same matching as the area branch, but it compares plain id strings with staff_id.
            if (sdaffIds != null && sdaffIds.size() > 0) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (sdaffIds.size() <= 0) {
                        break;
                    }
                    PeopleInfosResult.Section mSection = (PeopleInfosResult.Section) adapter.getGroup(i);
                    ArrayList<PeopleInfosResult.PeopleInfo> list = mSection.staff_list;
                    if (list != null) {
                        for (PeopleInfosResult.PeopleInfo peopleInfo : list) {
                            for (String id : sdaffIds) {
                                if (id.equals(peopleInfo.staff_id)) {
                                    peopleInfo.isChecked = true;
                                    peopleInfo.oldChecked = true;
                                    sdaffIds.remove(id);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    PeopleInfosResult.Section mSection = (PeopleInfosResult.Section) adapter.getGroup(i);
                    mSection.isChecked = true;
                    ArrayList<PeopleInfosResult.PeopleInfo> list = mSection.staff_list;
                    if (list != null) {
                        for (PeopleInfosResult.PeopleInfo peopleInfo : list) {
                            peopleInfo.isChecked = true;
                        }
                    }
                }
            }
        }
        // A single refresh after all flags are set.
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the whole staff list with both arguments null. In each section it keeps only people
     * whose is_close is "0" and whose role_id is "3" for an area, or "3" or "5" for a stock.
     * Sections left without anyone stay in the list as groups with no children. It is the third
     * party of the isGetSdaff handshake.
     */
    private void getData() {
        NetApi.getPepoleInfo(null, null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                PeopleInfosResult result = JsonUtil.fromJson(responseInfo.result, PeopleInfosResult.class);
                if (result.code == 1) {
                    data = result.data;
                    if (data != null) {
                        // One buffer is reused for all sections; it collects the people to keep in
                        // the current section.
                        ArrayList<PeopleInfosResult.PeopleInfo> boss = new ArrayList<>();
                        for (PeopleInfosResult.Section section : data) {
                            ArrayList<PeopleInfosResult.PeopleInfo> peopleInfos = section.staff_list;
                            for (PeopleInfosResult.PeopleInfo peopleInfo : peopleInfos) {
                                if (type == 1) {
                                    if (peopleInfo.role_id.equals("3") && peopleInfo.is_close.equals("0")) {
                                        boss.add(peopleInfo);
                                    }
                                } else {
                                    if ((peopleInfo.role_id.equals("3") || peopleInfo.role_id.equals("5")) && peopleInfo.is_close.equals("0")) {
                                        boss.add(peopleInfo);
                                    }
                                }
                            }
                            // The kept people are copied back into the section's own list, and
                            // then the buffer is cleared so the next section starts empty.
                            peopleInfos.clear();
                            peopleInfos.addAll(boss);
                            boss.clear();
                        }
                    }
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // initView has normally created the adapter already; this only guards against
                    // its absence.
                    if (adapter == null) {
                        adapter = new AllotSalerAdapter(context);
                    }
                    PeopleInfosResult.Section section = new PeopleInfosResult.Section();
                    section.dep_name = "全部";
                    // "全部" goes in at index 0 because the group-click handler treats position 0 as
                    // select-all. Its staff_list stays null. A null data list was replaced by an
                    // empty one above.
                    data.add(0, section);
                    adapter.setData(data);
                    // Each group is expanded so all staff are visible at once; since group clicks
                    // are consumed above, they stay expanded.
                    int groupCount = lvSaler.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        lvSaler.expandGroup(i);
                    }
                    if (isGetSdaff) {
                        setSdaffChecked();
                    } else {
                        isGetSdaff = true;
                    }

                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // Unlike the other two requests, a failure here only shows the message; the screen
                // stays open with nothing listed and data still null.
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The injector routes both buttons here; the view id decides between closing and saving.
     */
    @OnClick({R.id.btn_close, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        // Clears failed names left over from an earlier save attempt, so only this attempt's
        // failures are reported.
        sbf.delete(0, sbf.length());
        if (data != null) {
            if (type == 1) {
                ArrayList<PeopleInfosResult.PeopleInfo> addIds = new ArrayList<>();
                ArrayList<PeopleInfosResult.PeopleInfo> removeIds = new ArrayList<>();
                for (PeopleInfosResult.Section section : data) {
                    if (section.staff_list != null) {
                        for (PeopleInfosResult.PeopleInfo info : section.staff_list) {
                            // Only changes against the loaded state are collected. Checked but not
                            // previously assigned means add; unchecked but previously assigned
                            // means remove. For example, if A was assigned and is now unchecked
                            // and B is newly checked, the result is addIds [B] and removeIds [A].
                            if (info.isChecked && !info.oldChecked) {
                                addIds.add(info);
                            } else if (!info.isChecked && info.oldChecked) {
                                removeIds.add(info);
                            }
                        }
                    }
                }
                // With no changes in either direction, no request is sent and only a toast is
                // shown.
                if (0 == addIds.size() && 0 == removeIds.size()) {
                    showToast("还未选择业务员");
                } else {
                    if (mDialog != null) {
                        mDialog.setMessage("正在分配...");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                    // Additions run first. With no additions the chain starts directly at the
                    // deletions, which cannot be empty here because the branch above excludes both
                    // lists being empty.
                    if (addIds.size() > 0) {
                        allot(0, addIds, removeIds, false);
                    } else {
                        allot(0, addIds, removeIds, true);
                    }
                }
            } else {
                // A stock save sends the full current selection instead of a change list.
                saveStockAllt();
            }
        }
    }

    /**
     * Collects every checked person from all sections and joins their ids with commas, so checking
     * a and c gives "a,c". An empty selection is refused with a toast and no request is sent.
     */
    private void saveStockAllt() {
        StringBuffer ids = new StringBuffer();
        for (PeopleInfosResult.Section section : data) {
            if (section.staff_list != null) {
                for (PeopleInfosResult.PeopleInfo info : section.staff_list) {
                    if (info.isChecked) {
                        if (ids.length() > 0) {
                            ids.append(",").append(info.staff_id);
                        } else {
                            ids.append(info.staff_id);
                        }
                    }
                }
            }
        }
        if (ids.length() == 0) {
            showToast("还未选择业务员");
        } else {
            if (mDialog != null) {
                mDialog.setMessage("正在分配...");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
            NetApi.alltStockStaff(id, ids.toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    // Code 1 closes the screen; any other code shows the server's message and
                    // leaves the selection open for another try.
                    NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                    if (result.code == 1) {
                        showToast("分配成功");
                        finish();
                    } else {
                        showToast(result.msg);
                    }
                }

                // The progress dialog is dismissed here whether the request succeeded or failed.
                @Override
                public void onFinish() {
                    if (mDialog != null) {
                        mDialog.cancel();
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }
    }

    /**
     * Sends one add request (isDelete false) or delete request for the person at index position.
     * Its onFinish then starts the next request, so requests go out one at a time: all of addIds
     * in order, then all of removeIds. Failed names collect in sbf. Only the last request closes
     * the dialog, and it then finishes the screen or, if any name failed, shows the failed names
     * and stays open. Example: two adds and one delete run add 0, add 1, delete 0, and then end.
     */
    private void allot(final int position, final ArrayList<PeopleInfosResult.PeopleInfo> addIds, final ArrayList<PeopleInfosResult.PeopleInfo> removeIds, final boolean isDelete) {
        if (isDelete) {
            NetApi.alltDeleteSalesErea(id, removeIds.get(position).staff_id, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                    if (result.code != 1) {
                        // Failure names are joined with a comma between them, whether rejected
                        // by the server or failed in transport (onFailure).
                        if (sbf.length() == 0) {
                            sbf.append(removeIds.get(position).staff_name);
                        } else {
                            sbf.append(",").append(removeIds.get(position).staff_name);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // The last deletion ends the chain; any other position moves on to the next
                    // deletion.
                    if (position == removeIds.size() - 1) {
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                        if (sbf.length() > 0) {
                            showToast(sbf.append("  以上业务员处理失败").toString());
                        } else {
                            finish();
                        }
                    } else {
                        allot(position + 1, addIds, removeIds, true);
                    }

                }

                @Override
                public void onFailure(HttpException error) {
                    // The comma goes only before the second and later names, giving, for example,
                    // "A,B".
                    sbf.append(sbf.length() > 0 ? "," : "").append(removeIds.get(position).staff_name);
                }
            });
        } else {
            NetApi.alltSalesErea(id, addIds.get(position).staff_id, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                    if (result.code != 1) {
                        if (sbf.length() == 0) {
                            sbf.append(addIds.get(position).staff_name);
                        } else {
                            sbf.append(",").append(addIds.get(position).staff_name);
                        }
                    }
                }

                @Override
                public void onFinish() {

                    // When there are removals, the last addition hands over to deletion index 0
                    // instead of ending the chain.
                    if (removeIds.size() > 0) {
                        if (position == addIds.size() - 1) {
                            allot(0, addIds, removeIds, true);
                        } else {
                            allot(position + 1, addIds, removeIds, false);
                        }
                    } else {
                        // With no removals, the last addition ends the chain and reports the
                        // result.
                        if (position == addIds.size() - 1) {
                            if (mDialog != null) {
                                mDialog.cancel();
                            }
                            if (sbf.length() > 0) {
                                showToast(sbf.append("  以上业务员分配失败").toString());
                            } else {
                                finish();
                            }
                        } else {
                            allot(position + 1, addIds, removeIds, false);
                        }
                    }


                }

                @Override
                public void onFailure(HttpException error) {
                    // A transport failure records the person's name the same way a rejected
                    // response does.
                    sbf.append(sbf.length() > 0 ? "," : "").append(addIds.get(position).staff_name);
                }
            });

        }


    }
}
