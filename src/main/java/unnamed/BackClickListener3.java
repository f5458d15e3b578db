/*
 * Click handler that skips the binding step and sends the owning fragment straight to its next
 * page.
 */
package unnamed;

import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
	final BindSecondFragment owner;

	BackClickListener3(BindSecondFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		owner.openNextPage();
	}
}
