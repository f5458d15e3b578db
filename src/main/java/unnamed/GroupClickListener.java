/*
 * Keeps at most one province group open and tracks it in the fragment's expandedGroup (-1 for
 * none). A tap on the open group collapses it; a tap on another group collapses the old one first,
 * then expands and selects the new one. With group 2 open, tapping 5 leaves expandedGroup at 5.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final OfflineMapFragment owner;

	GroupClickListener(final OfflineMapFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id)
	{
		if (owner.expandedGroup == -1)
		{
			owner.provinceCityList.expandGroup(groupPosition);
			owner.provinceCityList.setSelectedGroup(groupPosition);
			owner.expandedGroup = groupPosition;
		}
		else
		{
			if (owner.expandedGroup == groupPosition)
			{
				owner.provinceCityList.collapseGroup(owner.expandedGroup);
				owner.expandedGroup = -1;
			}
			else
			{
				owner.provinceCityList.collapseGroup(owner.expandedGroup);
				owner.provinceCityList.expandGroup(groupPosition);
				owner.provinceCityList.setSelectedGroup(groupPosition);
				owner.expandedGroup = groupPosition;
			}
		}
		// Returning true stops the list's own toggle, so expandedGroup stays in step with what is
		// shown.
		return true;
	}
}
