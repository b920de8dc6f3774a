/*
 * Lets a boss or internal user create a staff member by filling in name, department, role, phone,
 * password and contact phone, or edit a member passed in through intent extras. initView fills the
 * role spinner from a fixed list and starts with an empty department list. In edit mode it
 * prefills the fields, and in both modes it calls getSectionInfo, whose callback loads the
 * departments and selects the one matching depId. Button clicks go through onViewClicked to save,
 * which validates the form and sends it with NetApi.addPepole. It then either returns the entered
 * values to the caller and finishes, or clears the form for another entry. The isInner flag is
 * shared by initView and save to map the shorter internal role list onto role ids.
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
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.ChoiceRoleAdapter;
import cn.quatetix.shangdan2.view.adapter.ChoiceSectionAdapter;

import java.util.ArrayList;

public class BossAddPeopleActivity extends BaseActivity {
    @InjectView(R.id.et_full_name)
    EditText etFullName;
    @InjectView(R.id.sp_type)
    Spinner spType;
    @InjectView(R.id.sp_brand)
    Spinner spRole;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_pwd)
    EditText etPwd;//密码
    @InjectView(R.id.et_re_pwd)
    EditText etRePwd;//再次输入
    @InjectView(R.id.et_link_phone)
    EditText etLinkPhone;
    @InjectView(R.id.btn_close)
    Button btnClose;
    @InjectView(R.id.btn_save_create)
    Button btnSaveCreate;
    @InjectView(R.id.btn_save)
    Button btnSave;
    /**
     * isEdit comes from the "isedit" extra. isInner is set when the logged-in user has the
     * INTERNAL role, and it shifts role positions by one.
     */
    private boolean isEdit;
    private boolean isInner;

    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tv2)
    TextView tv2;
    @InjectView(R.id.tv_warn_info)
    TextView tvWarnInfo;

    /**
     * peopleId stays null when creating and is passed as-is to addPepole. depId is used only to
     * preselect the department once the sections arrive.
     */
    private String peopleId;
    private String depId;
    private String depName;
    private ChoiceRoleAdapter choiceRoleAdapter;
    private ChoiceSectionAdapter choiceSectionAdapter;
    private ArrayList<PeopleInfosResult.Section> sections;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_add_people;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("创建人员");
        isEdit = getIntent().getBooleanExtra("isedit", false);
        // Internal users get a list without the boss entry, so each position sits one below the
        // matching role id of the default list; for example 内勤 is at position 1 here and at 2 in
        // the full list.
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.INTERNAL) {
            roles = new String[]{"请选择角色", "内勤", "业务员", "库管", "司机"};
            isInner = true;
        }
        // Unless the branch above replaced it, roles still holds the six-entry list set by the
        // field initialiser, which runs at construction, before initView.
        choiceRoleAdapter = new ChoiceRoleAdapter(context, roles);
        spRole.setAdapter(choiceRoleAdapter);
        sections = new ArrayList<>();
        choiceSectionAdapter = new ChoiceSectionAdapter(context, sections);
        spType.setAdapter(choiceSectionAdapter);
        if (isEdit) {
            tv1.setText(" ");
            tv2.setText(" ");
            tvWarnInfo.setVisibility(View.VISIBLE);
            peopleId = getIntent().getStringExtra("people_id");
            etFullName.setText(getIntent().getStringExtra("name"));
            etLinkPhone.setText(getIntent().getStringExtra("link_phone"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            // Turns the stored role id back into a list position; for example role 3 (业务员) becomes
            // position 2 for internal users and stays position 3 otherwise.
            if (isInner)
                spRole.setSelection(getIntent().getIntExtra("role", 0) - 1);
            else
                spRole.setSelection(getIntent().getIntExtra("role", 0));
            depId = getIntent().getStringExtra("dep_id");
            depName = getIntent().getStringExtra("dep_name");
            // Editing offers only the save button, which passes isClose=true and so returns a
            // result.
            btnSaveCreate.setVisibility(View.GONE);
            btnSave.setText("确定");
            // For a closed member, the text fields and spinners are disabled, but the save and
            // close buttons stay active.
            if (getIntent().getStringExtra("isclose").equals("1"))//如果这个人员已经被注销
                setViewEnable();
        }

        // Runs in both modes. The department spinner stays empty until this response arrives.
        getSectionInfo();

    }

    private void setViewEnable() {
        etPhone.setEnabled(false);
        etPwd.setEnabled(false);
        etRePwd.setEnabled(false);
        etLinkPhone.setEnabled(false);
        etFullName.setEnabled(false);
        spType.setEnabled(false);
        spRole.setEnabled(false);
    }

    /**
     * On code 1, replaces the sections list with the server's data. When depId was given, it also
     * selects the first section whose dep_id matches. Other codes and failures leave the spinner
     * unchanged.
     */
    private void getSectionInfo() {
        NetApi.getSectionInfo(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                PeopleInfosResult result = JsonUtil.fromJson(responseInfo.result, PeopleInfosResult.class);
                if (result.code == 1) {
                    sections = result.data;
                    choiceSectionAdapter.setData(sections);
                    for (int i = 0; i < sections.size(); i++) {
                        if (depId != null && depId.equals(sections.get(i).dep_id)) {
                            spType.setSelection(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Default role list in which each position equals the role id, with position 0 as the prompt
     * entry. initView may replace it for internal users.
     */
    String[] roles = new String[]{"请选择角色", "老板", "内勤", "业务员", "库管", "司机"};

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both home and btn_close report RESULT_OK without data, so RESULT_OK on its own does not
        // mean anything was saved.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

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

    /**
     * Clears the inputs after a save-and-create but keeps the chosen department, so several people
     * can be entered into it one after another.
     */
    private void resetView() {
        etFullName.setText("");
        spRole.setSelection(0);

        etPhone.setText("");
        etPwd.setText("");
        etRePwd.setText("");

        etLinkPhone.setText("");
    }

    private void save(final boolean isClose) {
        final String userName = etFullName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入人员姓名");
            return;
        }
        // Position 0 counts as no department. An empty spinner reports -1 (INVALID_POSITION), so
        // saving before the departments load is rejected as well.
        if (spType.getSelectedItemPosition() <= 0) {
            showToast("请选择归属部门");
            return;
        }
        final PeopleInfosResult.Section section = (PeopleInfosResult.Section) spType.getSelectedItem();
        int role = spRole.getSelectedItemPosition();
        if (role == 0) {
            showToast("请选择角色");
            return;
        }
        // Converts a position in the shorter internal list to the role id; for example 库管 at
        // position 3 becomes 4.
        if (isInner)
            role = role + 1;
        final int roleId = role;
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        final String pwd = etPwd.getText().toString();
        // A password is required only when creating. In edit mode both fields may be left empty,
        // but any entry must match the repeat field.
        if (!isEdit && TextUtils.isEmpty(pwd)) {
            showToast("请填写登陆密码");
            return;
        }
        final String repwd = etRePwd.getText().toString();
        if (!pwd.equals(repwd)) {
            showToast("请确认两次输入的登陆密码");
            return;
        }
        final String linkPhone = etLinkPhone.getText().toString();
        mDialog.setMessage(isEdit ? "正在修改..." : "正在创建...");
        mDialog.show();

        // The progress dialog shown above is cancelled in onFinish. On code 1, isClose decides
        // between returning to the caller and resetting the form; for any other code the server
        // message is shown.
        NetApi.addPepole(peopleId, userName, phone, roleId, section.dep_id, section.dep_name, linkPhone, pwd, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                if (result.code == 1) {
                    if (isClose) {
                        Intent intent = new Intent();
                        // Only edits send the new values back, with role_id as a string; a
                        // finished create returns an intent with no extras.
                        if (isEdit) {
                            intent.putExtra("name", userName);
                            intent.putExtra("phone", phone);
                            intent.putExtra("role_id", roleId + "");
                            intent.putExtra("dep_id", section.dep_id);
                            intent.putExtra("dep_name", section.dep_name);
                            intent.putExtra("link_phone", linkPhone);
                            intent.putExtra("pwd", pwd);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        resetView();
                    }
                } else {
                    showToast(result.msg);
                }
            }

            @Override
            public void onFinish() {
                mDialog.cancel();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }
}
