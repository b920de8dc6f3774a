/*
 * Lists the phone's contacts for inviting staff, sorted by pinyin, with a letter header per group,
 * a side letter bar and a search box. initView reads the company's staff from DBHelper, then runs
 * a SimpleTask that reads and sorts the contacts. In onPostExecute it marks each contact whose
 * number equals a staff number as registered, then hands the list to the adapter. Typing in the
 * search bar filters the contactsInfos field by name or pinyin prefix, and touching a letter
 * scrolls to the first row with that letter. Tapping a row's invite button marks it sent and calls
 * NetApi.applyValidate.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.ContactsInfo;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.core.SimpleTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.CharacterParser;
import cn.quatetix.shangdan2.util.PinyinComparator;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.MyLetterView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BossInviteActivity extends BaseActivity {
 
    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.contactList)
    ListView mContactList;
    @InjectView(R.id.indexDialog)
    TextView mIndexDialog;
    @InjectView(R.id.letterView)
    MyLetterView mLetterView;

    private CharacterParser characterParser; // 汉字转拼音
    private PinyinComparator pinyinComparator; // 根据拼音来排列ListView里面的数据类
    private ContactAdapter adapter;
    /**
     * List given to the adapter at creation and read by filterData as the source for searching; an
     * empty search shows this list itself.
     */
    private ArrayList<ContactsInfo> contactsInfos;
    /**
     * Staff of the current company, read once in initView; onPostExecute compares their numbers
     * with each contact's.
     */
    private ArrayList<Staff> staffs;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_invite;
    }
 
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("人员邀请");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        contactsInfos = new ArrayList<>();
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        // The adapter starts on the empty field list, so the list shows no rows until the task
        // delivers contacts.
        adapter = new ContactAdapter(context, contactsInfos);
        mContactList.setAdapter(adapter); 
        // 设置右侧触摸监听
        mLetterView.setTextView(mIndexDialog);
        mLetterView.setOnTouchingLetterChangedListener(new LetterListViewListener());

        // 根据输入框输入值的改变来过滤搜索
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // doInBackground reads and sorts the contacts; onPostExecute gets that sorted list as a
        // parameter that shadows the field of the same name.
        SimpleTask<ArrayList<ContactsInfo>> task = new SimpleTask<ArrayList<ContactsInfo>>() {
 
            @SuppressWarnings("unchecked")
            @Override
            protected ArrayList<ContactsInfo> doInBackground() {
                ArrayList<ContactsInfo> tempList = getLocalContactsInfos();
                // 根据a-z进行排序源数据
                Collections.sort(tempList, pinyinComparator);
                return tempList;
            }
 
            @Override
            protected void onPostExecute(ArrayList<ContactsInfo> contactsInfos) {
 
                // State indexes the adapter's three arrays: 0 is send invite, 1 sent, 2
                // registered. Every contact is reset to 0, then set to 2 on an exact string match,
                // so "138 0000 0000" and "13800000000" count as different numbers.
                for(ContactsInfo contactsInfo: contactsInfos) {
                    contactsInfo.setState(0);
                    for(Staff staff: staffs) {
                        if(staff.getTel().equals(contactsInfo.getTel())) {
                            contactsInfo.setState(2);
                            // One matching staff member is enough, so the inner scan stops at the
                            // first.
                            break;
                        }
                    }
                }

                adapter.changeData(contactsInfos);
                adapter.notifyDataSetChanged();
            }
        };
        task.execute();
    }

    private void sendInvite(ContactsInfo contactsInfo) {
        // Uses the current company id, the current user's username and the contact's number and
        // name; the row was already switched to state 1 before this call.
        NetApi.applyValidate(context, SDApp.getCompanyId(), SDApp.getUser_2().getUsername(), contactsInfo.getTel(), contactsInfo.getName(), 2, null);

    }

    /**
     * 根据输入框的值过滤数据列表
     */
    private void filterData(String filterStr) {
        List<ContactsInfo> filterDateList = new ArrayList<>();

        // For an empty filter the result is the field list itself, so the sort below reorders
        // contactsInfos in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = contactsInfos;
        } else {
            filterDateList.clear();
            for (ContactsInfo contact : contactsInfos) {
                String name = contact.getName();
                // Contacts without a name are left out of any non-empty search.
                if (name != null) {
                    if (name.contains(filterStr)  // 姓名匹配
                            || characterParser.getSelling(name).startsWith(filterStr)  // 姓名全拼匹配
                            ) {
                        filterDateList.add(contact);
                    }
                }
            }
        }
         // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The filtered list goes to the adapter through setData, not changeData as in
        // onPostExecute.
        adapter.setData(filterDateList);
    }

    
    /**
     * Reads phone-number rows, so a contact with two numbers gives two entries with the same id. A
     * null cursor gives an empty list.
     */
    public ArrayList<ContactsInfo> getLocalContactsInfos() {
        ContentResolver cr = context.getContentResolver();
        
        String[] projection = new String[] { 
        		Phone.CONTACT_ID, 
        		Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Data.PHOTO_ID,
        };
 
        Cursor cur = cr.query(Phone.CONTENT_URI, projection, null, null, null);
        ArrayList<ContactsInfo> localList = new ArrayList<>();
 
        if (cur != null) {
            while (cur.moveToNext()) {
            	// Column indexes are looked up again on every row; the projection fixes which
            	// columns exist.
            	long contactid = cur.getLong(cur.getColumnIndex(Phone.CONTACT_ID));
                long photoid = cur.getLong(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String tel = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                ContactsInfo contactsInfo = new ContactsInfo();
                contactsInfo.setId(contactid);
                contactsInfo.setName(name);
                contactsInfo.setTel(tel);

                // The sort letter is the first pinyin character upper-cased: pinyin beginning with
                // 'w' gives "W", while a digit or symbol, or a null name, gives "#".
                if (name != null) {
                    String pinyin = characterParser.getSelling(contactsInfo.getName());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        contactsInfo.setSortLetters(sortString.toUpperCase());
                    } else {
                        contactsInfo.setSortLetters("#");
                    }
                } else {
                    contactsInfo.setSortLetters("#");
                }
 
                // The photo id only decides whether a photo exists; the stored URI is the
                // contact's own URI built from contactid.
                if(photoid > 0) {
                    Uri uri =ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    contactsInfo.setPhoto(uri);
                }
                
                localList.add(contactsInfo);
            }
            // The cursor is closed only after every row is copied into localList.
            cur.close();
        }         
        return localList;
    }
 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {  
        switch (item.getItemId()) {
        // The home button closes the activity, and the item is still passed to super.
        case android.R.id.home:
            finish();
            break; 
        }  
        return super.onOptionsItemSelected(item);
    }
 
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击EditText以外的区域时键盘消失
        boolean handled;
        // The keyboard check runs before the event is dispatched, so focus is cleared even when a
        // child view consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // isShouldHideInput returns true only for a non-null EditText, so v is set here.
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            handled = super.dispatchTouchEvent(ev);
        } else {
            // Events other than a press go to the window first and fall back to onTouchEvent when
            // nothing handles them.
            handled = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return handled;
    }
 
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // 点击EditText以外区域则返回true,否则返回false
        boolean ret = false;
        // Only a focused EditText counts; the event's x and y are compared with the view's bounds
        // from getLocationInWindow. For a field at left 0, top 100, width 720 and height 80, a tap
        // at y 150 stays inside and returns false, while a tap at y 300 returns true. Because the
        // tests are strict, a tap exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            ret = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return ret;
    }
    
    class ContactAdapter extends BaseListAdapter<ContactAdapter.ViewHolder> {
        /**
         * These three arrays run in parallel and are indexed by a contact's state, so the state
         * must be 0, 1 or 2.
         */
        final String[] INVITE_STATE = {"发送邀请", "已发送", "已注册"};
        final int[] INVITE_BG = {0xffc2353a, 0xffd05d5d, 0xffb3b3b3};
        final boolean[] INVITE_ENABLE = {true, false, false};

        public ContactAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_invite;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final ContactsInfo contact = (ContactsInfo) datas.get(position);
            
            // Current section
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.mAlpha.setVisibility(View.VISIBLE);
                holder.mAlpha.setText(contact.getSortLetters());
            } else {
                holder.mAlpha.setVisibility(View.GONE);
            }
            holder.mContactName.setText(contact.getName());
            holder.mContactTel.setText(contact.getTel());
            holder.mContactInvite.setText(INVITE_STATE[contact.getState()]);
            holder.mContactInvite.setBackgroundColor(INVITE_BG[contact.getState()]);
            holder.mContactInvite.setEnabled(INVITE_ENABLE[contact.getState()]);
            // The listener is set again on every bind because rows are reused, so it always holds
            // this position's contact. A click sets state 1, so the refresh shows the sent label
            // with the button disabled, then sends the invite.
            holder.mContactInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contact.setState(1);
                    adapter.notifyDataSetChanged();
                    sendInvite(contact);
                }
            });

            // Both branches load an image, so a reused row never keeps the previous contact's
            // photo.
            if(contact.getPhoto() != null) {
                Picasso.with(context).load(contact.getPhoto()).into(holder.mContactPhoto);
            }else {
                Picasso.with(context).load(R.drawable.contact_photo).into(holder.mContactPhoto);
            }
        }


         // 根据ListView的当前位置获取分类的首字母的Char ascii值
        public int getSectionForPosition(int position) {
            // Returns the character code of the sort letter, for example 'B' as 66 or '#' as 35.
            return ((ContactsInfo) datas.get(position)).getSortLetters().charAt(0);
        }

         // 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
        @SuppressLint("DefaultLocale")
        public int getPositionForSection(int section) {
            // A linear scan from the top, run once per bound row and once per letter touch.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = ((ContactsInfo) datas.get(i)).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            // -1 means no row has that letter; the letter listener checks for it before scrolling.
            return -1;
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.alpha)
            TextView mAlpha;
            @InjectView(R.id.contact_photo)
            ImageView mContactPhoto;
            @InjectView(R.id.contact_name)
            TextView mContactName;
            @InjectView(R.id.contact_tel)
            TextView mContactTel;
            @InjectView(R.id.contact_invite)
            Button mContactInvite;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    private class LetterListViewListener implements MyLetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // The touched letter's first character is matched against sort letters, and the list
            // jumps only if some row has that letter.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mContactList.setSelection(position);
            }
        }
    }
}
