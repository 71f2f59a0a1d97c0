/*
 * Lets the user pick a phone number from the device contacts. onCreate reads every phone row from
 * the contacts provider, shows the rows in a ListView through ContactsAdapter, and wires up the
 * back, settings, clear and search listeners. Typing in the search box calls filterContacts, which
 * builds filteredContacts from the full list and swaps the item click listener so taps resolve
 * against the filtered list. When read permission is missing, readContacts throws
 * SecurityException and a settings button layout is shown instead of the empty-state text.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.entity.Contacts;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录选择联系人，返回 NAME 和 NUM
 */
public class ContactsForMobileListActivity extends Activity {
	EditText searchEdit = null;//搜索框
	View clearButton = null;//清除搜索
	View noResultView = null;//无搜索结果
	View emptyView = null;//通讯录为空
	ListView listView = null;
	/**
	 * Starts as an empty list, so the adapter still gets a non-null list when reading contacts
	 * fails.
	 */
	List<Contacts> contacts = new ArrayList<Contacts>();//全部联系人
	List<Contacts> filteredContacts = new ArrayList<Contacts>();//搜索结果
	ContactsAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_activity_contacts_mobile"));
		searchEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edittext_search"));
		clearButton = findViewById(ResourceUtil.getResourceId(getApplication(), "id", "btn_clean_search"));
		noResultView = findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textview_no_result"));
		emptyView = findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textview_no_contacts"));
		listView = (ListView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "listview_contacts"));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "qqxd_contacts_return")).setOnClickListener(new ContactsBackListener(this));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "button_go_setting")).setOnClickListener(new ContactsPermissionListener(this));
		clearButton.setOnClickListener(new ContactsClearListener(this));
		searchEdit.addTextChangedListener(new ContactsSearchTextWatcher(this));

		// readContacts runs before the adapter is built. On SecurityException, contacts keeps its
		// empty starting list, the empty-state view stays hidden and only the permission button
		// shows.
		try {
			contacts = readContacts();
			if (contacts.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (SecurityException e) {
			// 未获得读取通讯录的权限
			findViewById(ResourceUtil.getResourceId(getApplication(), "id", "layout_button")).setVisibility(View.VISIBLE);
		}
		// The adapter holds this same list object.
		adapter = new ContactsAdapter(contacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContactsItemClickListener(this));
	}

	// 读取通讯录中的电话号码
	private List<Contacts> readContacts() {
		List<Contacts> list = new ArrayList<Contacts>();
		// Rows are sorted by display name, and there is one row per phone number, so a person with
		// two numbers gives two list entries. The projection order fixes the column indexes 0 to 4
		// read below.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED,
						ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// The second constructor argument is always 0 here; the last-contacted time and
				// the contact count are read as strings.
				list.add(new Contacts(cursor.getInt(0), 0, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
			}
			cursor.close();
		}
		return list;
	}

	// 按姓名或号码搜索
	void filterContacts(String key) {
		// A new list is built each time rather than cleared, so a listener holding the previous
		// list keeps its old contents.
		filteredContacts = new ArrayList<Contacts>();
		for (Contacts contact : contacts) {
			// Matching is a case-sensitive substring test on the name or the number, and null
			// fields are skipped. An empty key matches every contact whose name or number is
			// non-null.
			if ((contact.getName() != null && contact.getName().contains(key)) || (contact.getPhone() != null && contact.getPhone().contains(key))) {
				filteredContacts.add(contact);
			}
		}
		noResultView.setVisibility(filteredContacts.size() == 0 ? View.VISIBLE : View.GONE);
		// The new click listener maps tapped positions to filteredContacts rather than to the full
		// list.
		listView.setOnItemClickListener(new ContactsListItemClickListener(this, filteredContacts));
	}

	/**
	 * 联系人列表适配器
	 */
	final class ContactsAdapter extends BaseAdapter {
		public List<Contacts> displayedContacts;

		ContactsAdapter(List<Contacts> contacts) {
			displayedContacts = contacts;
		}

		@Override
		public final int getCount() {
			return displayedContacts.size();
		}

		@Override
		public final Object getItem(int position) {
			return displayedContacts.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a view is inflated only when the list offers none to reuse, and
			// the name and phone are set again on every call.
			if (convertView == null) {
				convertView = LayoutInflater.from(ContactsForMobileListActivity.this).inflate(
						ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_list_item_contacts"), null);
			}
			Contacts contact = displayedContacts.get(position);
			((TextView) convertView.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textview_contacts_name"))).setText(contact.getName());
			((TextView) convertView.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textview_contacts_phone"))).setText(contact.getPhone());
			return convertView;
		}
	}
}
