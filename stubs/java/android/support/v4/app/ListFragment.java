// Stand-in for the support library's ListFragment: the list is the view with id android:id/list
// in the fragment's layout, with android:id/empty as its empty view.
package android.support.v4.app;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {

	public ListView getListView() {
		// Without a view this throws NullPointerException; the support library throws
		// IllegalStateException.
		ListView list = (ListView) view.findViewById(android.R.id.list);
		list.setEmptyView(view.findViewById(android.R.id.empty));
		return list;
	}

	public void setListAdapter(ListAdapter adapter) { getListView().setAdapter(adapter); }
}
