/*
 * Lets a user create a department, or edit one when the intent flag "isedit" is true, and sends
 * the form through NetApi. initView fills the type spinner from a fixed label array and the parent
 * spinner from a JSON list in the intent. In edit mode it also loads the edited section, prefills
 * the form and removes that section from its own parent choices. onViewClicked maps the buttons
 * onto save, which validates the form and then either edits, creates and finishes, or creates and
 * clears the form for another entry. Spinner positions are used directly as type codes and as
 * indexes into sections, so the adapters must keep the same order as those arrays.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.net.response.SectionResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.adapter.ChoiceRoleAdapter;
import cn.quatetix.shangdan2.view.adapter.ChoiceSectionAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BossAddSectionActivity extends BaseActivity {
    @InjectView(R.id.et_full_name)
    EditText etSectionName;
    @InjectView(R.id.et_section_num)
    EditText etSectionNum;
    @InjectView(R.id.btn_name)
    Button btnInstitution;
    @InjectView(R.id.sp_brand)
    Spinner spSection;
    @InjectView(R.id.sp_type)
    Spinner spType;
    @InjectView(R.id.et_man)
    EditText etMan;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.btn_save_create)
    Button btnSaveCreate;
    @InjectView(R.id.btn_save)
    Button btnSave;


    private String peopleId;
    private String depId;
    private String depName;

    private boolean isEdit;
    private boolean isInner;

    private ChoiceSectionAdapter choiceSectionAdapter;
    private ChoiceRoleAdapter choiceTypeAdapter;
    /**
     * Parent choices parsed from the "sections" extra. When saving, the parent spinner's selected
     * position is used as an index into this list.
     */
    private ArrayList<PeopleInfosResult.Section> sections;
    /**
     * Section under edit, parsed from the "section" extra, and replaced by the getSectionsInfo
     * response when that succeeds. It is null in create mode and is sent back to the caller as
     * JSON after a successful edit.
     */
    PeopleInfosResult.Section section;
    /**
     * Index 0 is a prompt label, not a type. save rejects position 0, and positions 1 to 5 are
     * sent and stored as the type code.
     */
    String[] types = {"请选择部门类型", "业务部", "事业部", "后台部", "服务部", "其他部门"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_section_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("创建部门");
        isEdit = getIntent().getBooleanExtra("isedit", false);
        choiceTypeAdapter = new ChoiceRoleAdapter(context, types);

        spType.setAdapter(choiceTypeAdapter);

        // The parent adapter is built over this same list, which the edit branch later shortens
        // and passes again through updateData.
        sections = JsonUtil.fromJson(getIntent().getStringExtra("sections"), new TypeToken<ArrayList<PeopleInfosResult.Section>>() {
        });
        choiceSectionAdapter = new ChoiceSectionAdapter(context, sections);

        spSection.setAdapter(choiceSectionAdapter);
        btnInstitution.setText(SDApp.getUser_2().getCompanyName());


        if (isEdit) {

            initActionBar("修改部门信息");
            // A null parse result skips all prefilling, leaving an edit-titled form whose
            // save-and-create button is hidden.
            section = JsonUtil.fromJson(getIntent().getStringExtra("section"), PeopleInfosResult.Section.class);
            if (section != null) {
                // Only remark and code are filled from this response; it arrives asynchronously,
                // after the name, code, head and type below have already been set from the intent
                // copy, so the code is there to save with even when this request fails.
                NetApi.getSectionsInfo(section.dep_id, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        L.e("部门信息-" + responseInfo.result);
                        SectionResultResp result = JsonUtil.fromJson(responseInfo.result, SectionResultResp.class);
                        // If this arrives before save, the form values that save collects are
                        // written into the server's object rather than the intent's copy.
                        section = result.data;
                        etRemark.setText(section.remark);
                        etSectionNum.setText(section.dep_code);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                // Drop the edited section itself from the parent choices and preselect its parent
                boolean isRemove = false;
                boolean isSetParent = false;
                int removePos = -1;
                // Example: with sections [A, S, P], where S is edited and P is its parent, i=1
                // records S at removePos 1. Then i=2 finds P after S, removes index 1 and selects
                // 1, leaving [A, P] with P chosen. With [P, S], i=0 selects 0 and i=1 removes S at
                // once. If no parent is met, the last-index check removes S when the loop reaches
                // the end.
                for (int i = 0; i < sections.size(); i++) {
                    if (section.dep_id.equals(sections.get(i).dep_id)) {
                        isRemove = true;
                        removePos = i;
                        if (isSetParent) {
                            sections.remove(removePos);
                            break;
                        }
                    }
                    if (section.dep_parent.equals(sections.get(i).dep_id)) {
                        isSetParent = true;
                        if (isRemove) {
                            sections.remove(removePos);
                            // Minus one because removing the earlier self entry shifted the parent
                            // down one slot.
                            spSection.setSelection(i - 1);
                            break;
                        } else
                            spSection.setSelection(i);
                    }
                    if (i == sections.size() - 1) {
                        sections.remove(removePos);
                    }
                }

                // 部门编号不能修改
                etSectionNum.setEnabled(false);

                // The adapter gets the shortened list first. The loop below then selects the
                // parent again by dep_id against the final list.
                choiceSectionAdapter.updateData(sections);
                etSectionName.setText(section.dep_name);
                etSectionNum.setText(section.dep_code);
                etMan.setText(section.dep_header);

                // dep_type holds the position string that save writes. getInt turns an unparseable
                // value into 0, which selects the prompt.
                spType.setSelection(getInt(section.dep_type));

                for (int i = 0; i < sections.size(); i++) {
                    if (section.dep_parent.equals(sections.get(i).dep_id)) {
                        spSection.setSelection(i);
                        break;
                    }
                }
            }

            // Edit mode offers a single button, which calls save(true) and takes the edit path.
            btnSaveCreate.setVisibility(View.GONE);
            btnSave.setText("确定");
        }
    }

    /**
     * Parses num as a decimal int. Any exception, such as for null or non-numeric text, yields 0.
     */
    private int getInt(String num) {
        int i = 0;
        try {
            i = Integer.parseInt(num);
        } catch (Exception e) {
        }
        return i;
    }

    private void setViewEnable() {

    }

    /**
     * Home acts like the close button: RESULT_OK with no data, after which the superclass still
     * handles the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * btn_save finishes the screen on success in both modes. btn_save_create is visible only in
     * create mode and keeps the screen open for another entry.
     */
    @OnClick({R.id.btn_close, R.id.btn_save_create, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_save_create:
                save(false);
                break;
            case R.id.btn_save:
                save(true);
                break;
        }
    }

    private void save(final boolean isClose) {
        // Checks run in the order code, name, type. The first missing item shows one toast and
        // sends nothing.
        if (TextUtils.isEmpty(etSectionNum.getText())) showToast("还未填写部门编码");
        else if (TextUtils.isEmpty(etSectionName.getText())) showToast("还未填写部门名称");
        else if (spType.getSelectedItemPosition() == 0) showToast("还未选择部门类型");
        else {
            // The dialog is shown only when it exists and is not already visible, and each
            // callback's onFinish cancels it.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.setMessage("正在保存...");
                mDialog.show();
            }
            if (isClose) {
                if (isEdit) {

                    section.dep_header = etMan.getText().toString();
                    // The selected position indexes sections directly, so the spinner must still
                    // be backed by this list in the same order.
                    section.dep_parent = sections.get(spSection.getSelectedItemPosition()).dep_id;
                    section.remark = etRemark.getText().toString();
                    // The type is stored as its position string, which initView parses back with
                    // getInt on the next edit.
                    section.dep_type = "" + spType.getSelectedItemPosition();
                    section.dep_name = etSectionName.getText().toString();

                    // No department code is passed here, and the code field is disabled in edit
                    // mode.
                    NetApi.editSectionsInfo(
                            section.dep_id,
                            section.dep_name,
                            section.dep_parent,
                            section.dep_header,
                            section.dep_type,
                            section.remark, callBack);
                } else {
                    // Create, then close. Success returns result code 1, unlike the RESULT_OK (-1)
                    // that close and home return. A non-1 code keeps the form open and shows the
                    // server's message.
                    NetApi.addSection(
                            etSectionNum.getText().toString(),
                            etSectionName.getText().toString(),
                            sections.get(spSection.getSelectedItemPosition()).dep_id,
                            etMan.getText().toString(),
                            spType.getSelectedItemPosition(),
                            etRemark.getText().toString(), new RequestCallBack<String>() {

                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                    NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                    if (result.code == 1) {
                                        BossAddSectionActivity.this.setResult(1);
                                        BossAddSectionActivity.this.finish();
                                    } else
                                        BossAddSectionActivity.this.showToast(result.msg);
                                }

                                @Override
                                public void onFailure(HttpException error) {
                                    BossAddSectionActivity.this.showToast(error.errorMsg);
                                }

                                @Override
                                public void onFinish() {
                                    if (mDialog != null) mDialog.cancel();
                                }
                            });
                }
            } else
                NetApi.addSection(
                        etSectionNum.getText().toString(),
                        etSectionName.getText().toString(),
                        sections.get(spSection.getSelectedItemPosition()).dep_id,
                        etMan.getText().toString(),
                        spType.getSelectedItemPosition(),
                        etRemark.getText().toString(), new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                // Create and stay. On success resetView clears the form so another
                                // department can be entered; otherwise the server's message is
                                // shown.
                                if (result.code == 1) {
                                    resetView();
                                } else
                                    showToast(result.msg);
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                showToast(error.errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                if (mDialog != null) mDialog.cancel();
                            }
                        });
        }
    }

    /**
     * Shared callback for edits. A non-1 code or a failure shows a message and closes the dialog.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
            // On success, the current section, which holds the form values save copied into it,
            // goes back as JSON in the "result" extra with RESULT_OK.
            if (result.code == 1) {

                Intent intent = new Intent();
                intent.putExtra("result", JsonUtil.toJson(section));
                setResult(RESULT_OK, intent);
                finish();
            } else
                showToast(result.msg);
        }

        @Override
        public void onFinish() {
            if (mDialog != null) mDialog.cancel();
        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
        }
    };

    /**
     * Clears every text field and returns both spinners to position 0, the type prompt and the
     * first parent. It is reached only from save-and-create, which exists only in create mode.
     */
    private void resetView() {
        etRemark.setText("");
        etMan.setText("");
        etSectionName.setText("");
        etSectionNum.setText("");
        spSection.setSelection(0);
        spType.setSelection(0);
    }


}
