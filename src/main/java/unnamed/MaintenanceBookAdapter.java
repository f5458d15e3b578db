/*
 * Feeds an expandable list on the booking screen from the screen's titles and children lists.
 * Group 0 is a phone row that opens a call prompt when tapped. getChildView builds rows only for
 * group 1: a text row and a booking form row. The form row reads the order date and remark held on
 * the booking screen through its static accessors, and hands taps and focus changes to
 * BookTimeClickListener, RemarkFocusListener and BookCommitListener, which write those values
 * back. dialogShowing is shared with the time-picker listeners so that only one picker is open at
 * a time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.CarMainteBookUI;

import java.util.List;

public final class MaintenanceBookAdapter extends BaseExpandableListAdapter {

	/**
	 * The booking screen behind every group and child lookup; ui.children holds one List per
	 * group.
	 */
	final CarMainteBookUI ui;

	/**
	 * Built on first use and then returned unchanged, so its two texts are set only once, from
	 * item 0 of group 1.
	 */
	private LinearLayout textChildView;	// 文本样式项
	/**
	 * Inflated again on every call for child 1, unlike textChildView, so each rebuild shows the
	 * current order date and remark.
	 */
	private LinearLayout itemChildView;	// 普通样式项
	/**
	 * Set by BookTimeClickListener before it opens the picker, and cleared by the confirm and
	 * cancel listeners.
	 */
	boolean dialogShowing; // 对话框已显示


	public MaintenanceBookAdapter(CarMainteBookUI context) {
		super();
		ui = context;
		this.dialogShowing = false;
		this.textChildView = null;
		this.itemChildView = null;
	}

	public final Object getChild(int groupPosition, int childPosition) {
			// Raw casts: each element of ui.children must be a List, and for group 1 its items
			// must be String arrays with at least two entries.
			return ((List) ui.children.get(groupPosition)).get(childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	public final int getChildrenCount(int groupPosition) {
		return ((List) ui.children.get(groupPosition)).size();
	}

	public final View getChildView(final int groupPosition,final int childPosition, final boolean isLastChild,
			View convertView, final ViewGroup parent) {
		LogUtil.error(CarMainteBookUI.TAG, "getChildView");
			LayoutInflater inflater = LayoutInflater.from(CarMainteBookUI.getActivity(ui));
		List childrenList = (List) ui.children.get(groupPosition);
		LogUtil.error(CarMainteBookUI.TAG, "groupPosition:" + groupPosition + "  childPosition:" + childPosition);
		// Any group other than 1, or any child position other than 0 and 1, falls through to
		// return null.
		if (groupPosition == 1) {
			if (childPosition == 0) {
				if(this.textChildView == null){
					this.textChildView = (LinearLayout) inflater.inflate(R.layout.exlistview_child_text_view, null);
					// Item 0 of the group's list supplies both label texts: index 0 for the first
					// label and index 1 for the second.
					String[] contents = (String[]) childrenList.get(0);
					TextView textView1 = (TextView)this.textChildView.findViewById(R.id.exlistview_text_0);
					textView1.setText(contents[0]);
					TextView textView2 = (TextView)this.textChildView.findViewById(R.id.exlistview_text_1);
					textView2.setText(contents[1]);
				}
				return this.textChildView;

			}
			if (childPosition == 1) {
					// A fresh view and fresh listeners are made on each call, replacing the stored
					// view.
					this.itemChildView = (LinearLayout) inflater
							.inflate(R.layout.exlistview_child_view, null);
					((TextView) this.itemChildView.findViewById(R.id.exlistview_item_number_0)).setBackgroundResource(R.drawable.tools_title_number);
					((TextView) this.itemChildView.findViewById(R.id.exlistview_item_number_1)).setBackgroundResource(R.drawable.tools_title_number);
					String[] contents = (String[]) childrenList.get(1);
					((TextView) this.itemChildView.findViewById(R.id.exlistview_item_text_0)).setText(contents[0]);
					((TextView) this.itemChildView.findViewById(R.id.exlistview_item_text_1)).setText(contents[1]);

					TextView timeEdit = (TextView) this.itemChildView.findViewById(R.id.exlistview_item_edit_0);
					timeEdit.setHint("点击选择时间...");
					// Refills a date picked earlier whenever the list asks for this row again;
					// otherwise only the hint shows.
					if(CarMainteBookUI.getOrderDate(ui) != null && CarMainteBookUI.getOrderDate(ui).length() > 0){
						timeEdit.setText(CarMainteBookUI.getOrderDate(ui));
					}
					timeEdit.setOnClickListener(new BookTimeClickListener(this, timeEdit));

					final EditText remarkEdit = (EditText) this.itemChildView.findViewById(R.id.exlistview_item_edit_1);
					// getElaborate is used without a null check, so the stored remark must be at
					// least an empty string.
					if(CarMainteBookUI.getElaborate(ui).length() == 0) {
						remarkEdit.setHint("随便说点什么...");
					} else {
						remarkEdit.setText(CarMainteBookUI.getElaborate(ui));
					}
					//下面这讲EditText初始为获取焦点的状态
					remarkEdit.setFocusableInTouchMode(true);
					remarkEdit.setFocusable(true);
					remarkEdit.requestFocus();

					// 当输入框失去焦点时, 将内容保存出来
					remarkEdit.setOnFocusChangeListener(new RemarkFocusListener(this, remarkEdit));

					// 注册提交按钮的时间监听函数
					Button commitButton = (Button)itemChildView.findViewById(R.id.exlistview_book_commit);
					commitButton.setOnClickListener(new BookCommitListener(this, remarkEdit));

				return this.itemChildView;
			}
		}
		// Reached for groups other than 1 and for child positions past 1.
		return null;
	}

	public final Object getGroup(int groupPosition) {
			// Titles come from ui.titles; getGroupView casts each one to CharSequence.
			return ui.titles.get(groupPosition);
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final int getGroupCount() {
		return ui.titles.size();
	}

	//取得用于显示给定分组的视图. 这个方法仅返回分组的视图对象
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(CarMainteBookUI.getActivity(ui));
			// Inflated fresh on each call; convertView is not reused.
			LinearLayout groupView = (LinearLayout) inflater.inflate(R.layout.exlistview_group_view, null);
		ImageView iconView = (ImageView) groupView.findViewById(R.id.exlistview_icon);
		if (groupPosition == 0) {
			iconView.setImageResource(R.drawable.phonebook);
			// Only group 0 gets a click listener on the whole row. Group 1 instead shows an up or
			// down arrow chosen by isExpanded.
			groupView.setOnClickListener(new PhoneCallClickListener(this));
		} else if (groupPosition == 1) {
			iconView.setImageResource(R.drawable.onlinebook);
			//下面这块代码为了实现折叠的时候+变-,-变+的功能
			ImageView exiconView = (ImageView) groupView
					.findViewById(R.id.exlistview_ex_icon);
			if (isExpanded) {
				exiconView.setImageResource(R.drawable.up_icon);
			} else {
				exiconView.setImageResource(R.drawable.down_icon);
			}
		}
		TextView textView = (TextView) groupView.findViewById(R.id.exlistview_text);
		textView.setText((CharSequence) ui.titles.get(groupPosition));
		return groupView;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
